/*
 * Static helpers that turn numeric strings, rate fractions and millisecond or Date values into
 * display text, plus a phone-number check and a checksum of the installed package file. Most
 * amount helpers share one path. They parse the string with Double.valueOf and format it with a
 * DecimalFormat whose pattern sets grouping and decimals. They may then add the U+FFE5 currency
 * sign, a sign or a 元 suffix, and the SpannableString variants color the text with a
 * ForegroundColorSpan. No state is shared between calls, since each call builds its own formatter,
 * so the methods can be called in any order. DecimalFormat rounds with its default HALF_EVEN mode
 * and takes its grouping and decimal symbols from the default locale.
 */
package com.renrovik.p2p.etongdai.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.io.File;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static methods and no fields.
 */
public class Util {

    /**
     * 按指定格式格式化毫秒时间，为0时返回空串
     */
    public static String formatDateStr(String pattern, long t) {
        // A timestamp of exactly 0 is treated as "no date" and yields an empty string rather than
        // the epoch. Any other value is formatted in the default time zone with the given pattern.
        String dataTimeStr = "";
        if (0 == t) {
            return dataTimeStr;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern,
                Locale.getDefault());
        Date d = new Date(t);
        dataTimeStr = format.format(d);
        return dataTimeStr;
    }

    /**
     * 金额保留两位小数
     */
    public static String formatAmt(String amt) {
        String formAmt = null;
        // Returns null when amt is not a number, because only NumberFormatException is caught and
        // formAmt stays null. A null amt throws NullPointerException from Double.valueOf, which is
        // not caught.
        try {
            Double amotd = Double.valueOf(amt);
            DecimalFormat df = new DecimalFormat();
            // The "0.00" pattern has no grouping, so "1234.5" becomes "1234.50".
            String formt = "0.00";
            df.applyPattern(formt);
            formAmt = df.format(amotd);
        } catch (NumberFormatException e) {
        }
        return formAmt;
    }

    /**
     * 金额分隔成“,”
     */
    public static final String formAmt(String amt) {
        // Writes the input, the parsed value and the result to standard output on every call.
        System.out.println("amt::" + amt);
        String s = null;
        // Null or empty input returns null. Any other non-numeric text makes Double.valueOf throw
        // NumberFormatException out of this method.
        if (amt != null && !amt.equals("")) {
            Double d = Double.valueOf(amt);
            System.out.println("amotd::" + d);
            DecimalFormat df = new DecimalFormat();
            // Zero decimals with groups of three, so "1234567.8" rounds to 1234568 and comes back
            // as "￥1,234,568".
            String formt = "###,##0";
            df.applyPattern(formt);
            String pt = df.format(d);
            System.out.println("amt::" + pt);
            s = "\uFFE5" + pt;
        }
        return s;
    }

    /**
     * 金额分隔成“,”
     */
    public static final String formAmta(String amt) {
        String s = null;
        if (amt != null && !amt.equals("")) {
            Double d = Double.valueOf(amt);
            DecimalFormat df = new DecimalFormat();
            // The digits after the last comma set the grouping size, here four, so "12345678"
            // becomes "1234,5678" with no decimals.
            String formt = "##,###0";
            df.applyPattern(formt);
            String pt = df.format(d);
            s = pt;
        }
        return s;
    }

    /**
     * 展示金额
     */
    public static final SpannableString formDiaplayAmt(String amt) {
        SpannableString ss = null;
        // Null or empty input gives an empty SpannableString instead of null, so callers always
        // get a non-null value.
        if (amt != null && !amt.equals("")) {
            Double d = Double.valueOf(amt);
            DecimalFormat df = new DecimalFormat();
            // "1234.5" becomes "￥1,234.50", colored #ff6600 over its whole length.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either end outside the span.
            String formt = "###,##0.00";
            df.applyPattern(formt);
            String pt = df.format(d);
            String tem = "\uFFE5" + pt;
            ss = new SpannableString(tem);
            ss.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#ff6600")),
                    0, tem.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ss = new SpannableString("");
        }
        return ss;
    }

    /**
     * 展示金额
     */
    public static final SpannableString formDiaplayAmtRed(String amt) {
        SpannableString ss = null;
        // Same layout as formDiaplayAmt, with the span color #ff0000.
        if (amt != null && !amt.equals("")) {
            Double d = Double.valueOf(amt);
            DecimalFormat df = new DecimalFormat();
            String formt = "###,##0.00";
            df.applyPattern(formt);
            String pt = df.format(d);
            String tem = "\uFFE5" + pt;
            ss = new SpannableString(tem);
            ss.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#ff0000")),
                    0, tem.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ss = new SpannableString("");
        }
        return ss;
    }

    /**
     * Null or empty amt is returned as given, so a missing amount stays distinguishable from a
     * formatted one. "1234" becomes "￥1,234.00".
     */
    public static final String format2RMB(String amt) {
        String s = null;
        if (amt != null && !amt.equals("")) {
            Double dou = Double.valueOf(amt);
            DecimalFormat df = new DecimalFormat();
            String formt = "###,##0.00";
            df.applyPattern(formt);
            s = "\uFFE5" + df.format(dou);
        } else {
            s = amt;
        }
        return s;
    }

    /**
     * 格式化金额 -￥0.00的形式
     */
    public static final String format2RMBbs(String amt) {
        // The "-￥" prefix is added whatever the value is, so "1234" becomes "-￥1,234.00".
        String s = null;
        if (amt != null && !amt.equals("")) {
            Double dou = Double.valueOf(amt);
            DecimalFormat df = new DecimalFormat();
            String formt = "###,##0.00";
            df.applyPattern(formt);
            s = "-\uFFE5" + df.format(dou);
        } else {
            s = amt;
        }
        return s;
    }

    /**
     * Gives the same result as format2RMB for every input.
     */
    public static final String format2RMBs(String amt) {
        String s = null;
        if (amt != null && !amt.equals("")) {
            Double dou = Double.valueOf(amt);
            DecimalFormat df = new DecimalFormat();
            String formt = "###,##0.00";
            df.applyPattern(formt);
            s = "\uFFE5" + df.format(dou);
        } else {
            s = amt;
        }
        return s;
    }

    /**
     * 展示金额无符号
     */
    public static final SpannableString formDiaplayAmtNoFlag(String amt) {
        // Only a positive value is taken as written. For zero or a negative value the magnitude
        // is used. For example, "-12.5" becomes "12.5".
        SpannableString ss = null;
        if (amt != null && !amt.equals("")) {
            // d is parsed once up front and decides both which text is formatted and which prefix
            // and colors are applied.
            Double d = Double.valueOf(amt);
            String numStr = null;
            if (d > 0) {
                // A substring over the full length yields the original text, which is parsed again
                // below.
                numStr = amt.substring(0, amt.length());
            } else {
                numStr = String.valueOf(Math.abs(d));
            }
            DecimalFormat df = new DecimalFormat();
            String formt = "###,##0.00";
            df.applyPattern(formt);
            // Both branches meet here, so the input is parsed twice. A zero value takes the else
            // path and comes out as "-￥0.00".
            numStr = df.format(Double.valueOf(numStr));
            if (d > 0) {
                String tem = "+\uFFE5" + numStr;
                ss = new SpannableString(tem);
                // For a positive value the "+" at index 0 gets Color.GREEN and the rest, from the
                // currency sign on, gets #00FF7F. "1234.5" gives "+￥1,234.50".
                ss.setSpan(new ForegroundColorSpan(Color.GREEN), 0, 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#00FF7F")), 1, tem.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                String tem = "-\uFFE5" + numStr;
                ss = new SpannableString(tem);
                // Zero and negative values are colored #ff6600 over the whole text.
                ss.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#ff6600")),
                        0, tem.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            ss = new SpannableString("");
        }
        return ss;
    }

    /**
     * 展示金额
     */
    public static final SpannableString formDiaplayAmtWhite(String amt) {
        SpannableString ss = null;
        if (amt != null && !amt.equals("")) {
            Double d = Double.valueOf(amt);
            DecimalFormat df = new DecimalFormat();
            String formt = "###,##0.00";
            df.applyPattern(formt);
            // Same layout as formDiaplayAmt, with the span color #ffffff.
            String pt = df.format(d);
            String tem = "\uFFE5" + pt;
            ss = new SpannableString(tem);
            ss.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#ffffff")),
                    0, tem.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ss = new SpannableString("");
        }
        return ss;
    }

    /**
     * 展示利率 乘以100加%
     */
    public static String formatRate(String rate) {
        // The input is a fraction, so "0.0825" times 100 gives 8.25 and the result "8.25%". Any
        // exception, including null or non-numeric text, leaves formAmt null.
        String formAmt = null;
        try {
            Double amotd = Double.valueOf(rate);
            amotd = amotd * 100;
            DecimalFormat df = new DecimalFormat();
            String formt = "0.00";
            df.applyPattern(formt);
            formAmt = df.format(amotd) + "%";
        } catch (Exception e) {
        }
        return formAmt;
    }

    /**
     * 展示利率 乘以100保留两位小数
     */
    public static String formatRatees(String rate) {
        String formAmt = null;
        try {
            Double amotd = Double.valueOf(rate);
            amotd = amotd * 100;
            DecimalFormat df = new DecimalFormat();
            // "00.00" keeps at least two integer digits and two decimals and adds no percent sign,
            // so "0.05" becomes "05.00".
            String formt = "00.00";
            df.applyPattern(formt);
            formAmt = df.format(amotd);
        } catch (Exception e) {
        }
        return formAmt;
    }

    /**
     * 展示利率 乘以100两位整数
     */
    public static String formatRatee(String rate) {
        String formAmt = null;
        try {
            Double amotd = Double.valueOf(rate);
            amotd = amotd * 100;
            DecimalFormat df = new DecimalFormat();
            // "00" rounds to a whole number of at least two digits, so "0.0836" gives 8.36 and
            // then "08".
            String formt = "00";
            df.applyPattern(formt);
            formAmt = df.format(amotd);
        } catch (Exception e) {
        }
        return formAmt;
    }

    public static String getAPKMD5(Context context) {
        // getPackageResourcePath gives the path of the installed package file, which is handed to
        // MD5Util.getFileMD5String and logged. Any exception is printed and null is returned.
        String path = context.getApplicationContext().getPackageResourcePath();
        File file = new File(path);
        String md5_value = null;
        try {
            md5_value = MD5Util.getFileMD5String(file);
            Logger.LogI("md5_value:" + md5_value);
        } catch (Exception e) {
            e.printStackTrace();

        }

        return md5_value;
    }

    /**
     * 金额转换成万
     */
    public static final String formAmts(String amt) {
        String s = null;
        if (amt != null && !amt.equals("")) {
            Double d = Double.valueOf(amt);
            // The cast truncates toward zero after dividing by ten thousand, so "123456" gives 12.
            // The "####" pattern then prints "12" without grouping.
            int dou = (int) (d / 10000);
            DecimalFormat df = new DecimalFormat();
            String formt = "####";
            df.applyPattern(formt);
            s = df.format(dou);
        }
        return s;
    }

    /**
     * 金额转换成万
     */
    public static final String formAmts1(String amt) {
        String s = null;
        if (amt != null && !amt.equals("")) {
            Double d = Double.valueOf(amt);
            // The quotient is truncated to an int before formatting, and "####.00" then adds two
            // decimals, so "30000" gives 3 and "3.00".
            int dou = (int) (d / 10000);
            DecimalFormat df = new DecimalFormat();
            String formt = "####.00";
            df.applyPattern(formt);
            s = df.format(dou);
        }
        return s;
    }

    /**
     * 金额转换成万
     */
    public static final String formAmts2(String amt) {
        String s = null;
        if (amt != null && !amt.equals("")) {
            Double d = Double.valueOf(amt);
            // Here the division stays in double and the result is rounded to two decimals, so
            // "12345" gives 1.2345 and "1.23".
            double dou = d / 10000;
            DecimalFormat df = new DecimalFormat();
            String formt = "0.00";
            df.applyPattern(formt);
            s = df.format(dou);
        }
        return s;
    }

    /**
     * 金额转换成亿
     */
    public static final String formAmty(String amt) {
        String s = null;
        if (amt != null && !amt.equals("")) {
            Double d = Double.valueOf(amt);
            // 10000 * 10000 is 100000000, computed in int without overflow, and the quotient is
            // then truncated, so "250000000" gives "2".
            int dou = (int) (d / (10000 * 10000));
            DecimalFormat df = new DecimalFormat();
            String formt = "####";
            df.applyPattern(formt);
            s = df.format(dou);
        }
        return s;
    }

    /**
     * 金额转换成万
     */
    public static final String formAmtss(String amt) {
        String s = null;
        if (amt != null && !amt.equals("")) {
            Double d = Double.valueOf(amt);
            // Same result as formAmts for every input.
            int dou = (int) (d / (10000));
            DecimalFormat df = new DecimalFormat();
            String formt = "####";
            df.applyPattern(formt);
            String pt = df.format(dou);
            s = pt;
        }
        return s;
    }

    public static final SpannableString formDiaplayAmtt(String amt) {
        SpannableString ss = null;
        if (amt != null && !amt.equals("")) {
            Double d = Double.valueOf(amt);
            DecimalFormat df = new DecimalFormat();
            String formt = "###,##0.00";
            df.applyPattern(formt);
            // No currency sign here, so "1234.5" becomes "1,234.50" colored #3a3a3a.
            String tem = df.format(d);
            ss = new SpannableString(tem);
            ss.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#3a3a3a")), 0,
                    tem.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ss = new SpannableString("");
        }
        return ss;
    }

    /**
     * 展示带“元”的金额
     */
    public static final SpannableString formDiaplayAmttts(String amt) {
        SpannableString ss = null;
        if (amt != null && !amt.equals("")) {
            Double d = Double.valueOf(amt);
            DecimalFormat df = new DecimalFormat();
            String formt = "###,##0.00";
            df.applyPattern(formt);
            String pt = df.format(d);
            // The 元 suffix sits inside the span, so "1234.5" gives "1,234.50元" all in #3a3a3a.
            String tem = pt + "元";
            ss = new SpannableString(tem);
            ss.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#3a3a3a")), 0,
                    tem.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ss = new SpannableString("");
        }
        return ss;
    }

    /**
     * 展示带“元”的金额
     */
    public static final SpannableString formDiaplayAmtttctrs(String amt) {
        SpannableString ss = null;
        if (amt != null && !amt.equals("")) {
            Double d = Double.valueOf(amt);
            DecimalFormat df = new DecimalFormat();
            String formt = "###,##0.00";
            df.applyPattern(formt);
            String pt = df.format(d);
            // Same layout as formDiaplayAmttts, with the color #999999.
            String tem = pt + "元";
            ss = new SpannableString(tem);
            ss.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#999999")), 0,
                    tem.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ss = new SpannableString("");
        }
        return ss;
    }

    public static final SpannableString formDiaplayAmtttsss(String amt) {
        SpannableString ss = null;
        if (amt != null && !amt.equals("")) {
            Double d = Double.valueOf(amt);
            DecimalFormat df = new DecimalFormat();
            String formt = "###,##0.00";
            df.applyPattern(formt);
            // Produces the same text and color as formDiaplayAmtt.
            String tem = df.format(d);

            ss = new SpannableString(tem);
            ss.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#3a3a3a")), 0,
                    tem.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ss = new SpannableString("");
        }
        return ss;
    }

    public static final SpannableString formDiaplayAmtWhites(String amt) {
        SpannableString ss = null;
        if (amt != null && !amt.equals("")) {
            Double d = Double.valueOf(amt);
            DecimalFormat df = new DecimalFormat();
            String formt = "###,##0.00";
            df.applyPattern(formt);
            String pt = df.format(d);
            // No currency sign, and the whole text is colored #ffffff.
            String tem = pt;
            ss = new SpannableString(tem);
            ss.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#ffffff")),
                    0, tem.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ss = new SpannableString("");
        }
        return ss;
    }

    public static final SpannableString formDiaplayAmtWhitess(String amt) {
        SpannableString ss = null;
        if (amt != null && !amt.equals("")) {
            Double d = Double.valueOf(amt);
            DecimalFormat df = new DecimalFormat();
            String formt = "###,##0.00";
            df.applyPattern(formt);
            // No currency sign, and the whole text is colored #000000.
            String pt = df.format(d);
            ss = new SpannableString(pt);
            ss.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#000000")),
                    0, pt.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ss = new SpannableString("");
        }
        return ss;
    }

    public static final SpannableString formDiaplayAmttt(String amt) {
        SpannableString ss = null;
        if (amt != null && !amt.equals("")) {
            Double d = Double.valueOf(amt);
            DecimalFormat df = new DecimalFormat();
            String formt = "###,##0.00";
            df.applyPattern(formt);
            // Two decimals, no currency sign, colored #c0c0c0.
            String tem = df.format(d);
            ss = new SpannableString(tem);
            ss.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#c0c0c0")), 0,
                    tem.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ss = new SpannableString("");
        }
        return ss;
    }

    public static final SpannableString formDiaplayAmtttt(String amt) {
        SpannableString ss = null;
        if (amt != null && !amt.equals("")) {
            Double d = Double.valueOf(amt);
            DecimalFormat df = new DecimalFormat();
            // Zero decimals, so "1234.5" rounds half-even to "1,234", colored #c0c0c0.
            String formt = "###,##0";
            df.applyPattern(formt);
            String tem = df.format(d);
            ss = new SpannableString(tem);
            ss.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#c0c0c0")), 0,
                    tem.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ss = new SpannableString("");
        }
        return ss;
    }

    /**
     * 将文本大金额转换成中文
     */
    public static final String[] formatMoney(String amount) {
        // Picks a unit by size. Below 10000 the amount stays in 元, below 100000000 it is divided
        // by 10000 and tagged 万, and otherwise it is divided by 100000000 and tagged 亿. result[0]
        // holds the number and result[1] the unit, so "56000" gives {"5.60", "万"} and "123456789"
        // gives {"1.23", "亿"}.
        System.out.println("amount::" + amount);
        String[] result = new String[2];
        // A null or non-numeric amount throws here, since nothing is caught.
        double d = Double.valueOf(amount);
        if (d < 10000) {
            result[1] = "元";
        } else if (d < 100000000) {
            d = d / 10000;
            result[1] = "万";
        } else {
            d = d / 100000000;
            result[1] = "亿";
        }
        result[0] = fromatDoubleToStringWith2Decimal(d);

        return result;
    }

    /**
     * 将文本大金额转换成中文
     */
    public static final String[] formatMoney1(String amount) {
        String[] result = new String[2];
        // The amount is first rounded to two decimals by formatAmt and parsed again, and the unit
        // is always 万. "123456.789" becomes "123456.79", then 12.345679, then "12.35". If
        // formatAmt returns null for non-numeric text, Double.valueOf throws.
        double d = Double.valueOf(Util.formatAmt(amount));
        result[0] = fromatDoubleToStringWith2Decimal(d / 10000);
        result[1] = "万";
        return result;
    }

    public static final String fromatDoubleToStringWith2Decimal(double num) {
        DecimalFormat df = new DecimalFormat();
        // Groups of three with two decimals, so 1234567.891 gives "1,234,567.89".
        String formt = "#,##0.00";
        df.applyPattern(formt);
        return df.format(num);
    }

    public static final String fromatDoubleToStringWith0Decimal(double num) {
        DecimalFormat df = new DecimalFormat();
        // Half-even rounding to whole numbers, so 1234.5 gives "1,234" and 1235.5 gives "1,236".
        String formt = "#,##0";
        df.applyPattern(formt);
        return df.format(num);
    }

    /**
     * ###,##0.00格式化字符串
     */
    public static final String formatS2Decimal(String amount) {
        String s = null;
        // Null or empty input returns null, and "1234.5" becomes "1,234.50".
        if (amount != null && !amount.equals("")) {
            Double dou = Double.valueOf(amount);
            DecimalFormat df = new DecimalFormat();
            String formt = "###,##0.00";
            df.applyPattern(formt);
            s = df.format(dou);
        }
        return s;
    }

    /**
     * 展示金额
     */
    public static final SpannableString formDiaplayAmtWhitee(String amt) {

        SpannableString ss = null;
        if (amt != null && !amt.equals("")) {
            Double d = Double.valueOf(amt);
            DecimalFormat df = new DecimalFormat();
            String formt = "###,##0.00";
            df.applyPattern(formt);
            String pt = df.format(d);
            // Currency sign plus two decimals, colored #000000 over the whole text.
            String tem = "\uFFE5" + pt;
            ss = new SpannableString(tem);
            ss.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#000000")),
                    0, tem.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
            ss = new SpannableString("");
        }

        return ss;

    }

    /**
     * 展示金额
     */
    public static final SpannableString formDiaplayAmtWhiteee(String amt) {

        SpannableString ss = null;
        if (amt != null && !amt.equals("")) {
            Double d = Double.valueOf(amt);
            DecimalFormat df = new DecimalFormat();
            String formt = "###,##0.00";
            df.applyPattern(formt);
            String pt = df.format(d);
            // Currency sign plus two decimals, colored #00B2EE over the whole text.
            String tem = "\uFFE5" + pt;
            ss = new SpannableString(tem);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#00B2EE")),
                    0, tem.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ss = new SpannableString("");
        }
        return ss;

    }

    /**
     * 金额分隔成“,”
     */
    public static final String formAmttop(String amt) {
        // Like formAmt but keeps two decimals, so "1234.5" gives "￥1,234.50". It also writes the
        // input, the parsed value and the result to standard output.
        System.out.println("amt::" + amt);
        String s = null;
        if (amt != null && !amt.equals("")) {
            Double d = Double.valueOf(amt);
            System.out.println("amotd::" + d);
            DecimalFormat df = new DecimalFormat();
            String formt = "###,##0.00";
            df.applyPattern(formt);
            String pt = df.format(d);
            System.out.println("amt::" + pt);
            s = "\uFFE5" + pt;
        }
        return s;
    }

    @SuppressLint("SimpleDateFormat")
    public static String ConverToString(Date date) {
        // A fixed "yyyy-MM-dd" pattern in the default locale and time zone. The lint suppression
        // covers the missing explicit locale.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(date);
    }

    /**
     * 金额分隔成“,”
     */
    public static final String formAmtaaa(String amt) {
        String s = null;
        if (amt != null && !amt.equals("")) {
            Double amotd = Double.valueOf(amt);
            // The value is floored before grouping in fours, so "12345678.9" gives 12345678 and
            // "1234,5678". Negative values move down, so "-1.5" gives "-2".
            Double d = Math.floor(amotd);
            DecimalFormat df = new DecimalFormat();
            String formt = "##,###0";
            df.applyPattern(formt);
            String pt = df.format(d);
            s = pt;
        }
        return s;
    }

    /**
     * 金额分隔成“,”
     */
    public static final String formAmtaa(String amt) {
        String s = null;
        if (amt != null && !amt.equals("")) {
            Double amotd = Double.valueOf(amt);
            // new BigDecimal(double) keeps the exact binary value, and setScale rounds it HALF_UP
            // to two decimals. The integer-only pattern then rounds again half-even, so "2.5"
            // gives "2" and "3.5" gives "4", grouped in fours.
            BigDecimal b = new BigDecimal(amotd);
            double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            DecimalFormat df = new DecimalFormat();
            String formt = "##,###0";
            df.applyPattern(formt);
            String pt = df.format(f1);
            s = pt;
        }
        return s;
    }

    public static boolean isMobile(String mobiles) {
        boolean flag = false;
        try {
            // Accepts either of two forms. One is an 11-digit mobile number starting 13x, 147, 15x
            // other than 154, 17x or 18x. The other is a landline of 0 plus two digits, a hyphen
            // and eight digits, or 0 plus three digits, a hyphen and seven digits. matches()
            // requires the whole string to match, and a null argument throws inside the try and
            // yields false.
            Pattern regex = Pattern
                    .compile("^(((13[0-9])|(147)|(17[0-9])|(15([0-3]|[5-9]))|(18[0-9]))\\d{8})|(0\\d{2}-\\d{8})|(0\\d{3}-\\d{7})$");
            Matcher matcher = regex.matcher(mobiles);
            flag = matcher.matches();
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    /**
     * 金额加逗号显示
     */
    public static final String format2RMBzs(String amt) {
        // Null or empty input is returned unchanged. Otherwise the value is grouped with two
        // decimals and no currency sign, so "1234" gives "1,234.00".
        String s = null;
        if (amt != null && !amt.equals("")) {
            Double dou = Double.valueOf(amt);
            DecimalFormat df = new DecimalFormat();
            String formt = "###,##0.00";
            df.applyPattern(formt);
            s = df.format(dou);
        } else {
            s = amt;
        }
        return s;
    }
}
