package com.jalretro.shoppingguide.util.format;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 价格、数量与时间位的显示格式
 */
public class PriceFormatter {

    /**
     * 最多两位小数，去掉末尾的 0："19.90" -> "19.9"，"20.00" -> "20"；无法解析的原样返回，null 返回 ""
     */
    public static String formatPrice(String price) {
        if (price == null) {
            return "";
        }
        try {
            BigDecimal value = new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP);
            if (value.signum() == 0) {
                return "0";
            }
            return value.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }

    public static String formatNumber(String n) {
        return formatPrice(n);
    }

    /**
     * 两位数字，如 5 -> "05"
     */
    public static String formatTimeUnit(int v) {
        return v < 10 && v >= 0 ? "0" + v : String.valueOf(v);
    }
}
