/*
 * One shared instance, created eagerly and reached through getInstence, handles uncaught
 * exceptions by printing a fixed message to standard output. The private constructor makes
 * getInstence the only way to get it.
 */
package com.renrovik.p2p.etongdai.application;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler sCrashHandler = new CrashHandler();

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {

		System.out.println("德玛西亚，bug哪里跑");

	}

	private CrashHandler() {
	}

	public static CrashHandler getInstence() {
		return sCrashHandler;
	}

}
