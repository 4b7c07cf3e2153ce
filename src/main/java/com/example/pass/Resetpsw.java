/*
 * Declares Resetpsw as an empty class with no members.
 */
package com.example.pass;

public class Resetpsw{

}
