package com.lordatix.lib_base.utinity;

import android.text.TextUtils;

public class ImageUrlUtils {
    public static String THUMB_310_SUFFIX = "_310x310.jpg_.webp";
    public static String THUMB_480_SUFFIX = "_480x480.jpg_.webp";
    public static String THUMB_600_SUFFIX = "_600x600.jpg_.webp";
    /**
     * 确保图片 URL 包含协议前缀（http:// 或 https://）
     * 如果 URL 没有协议，自动添加 http:// 前缀
     * @param url 原始图片 URL
     * @return 添加协议后的 URL，如果输入为空则返回原值
     */
    public static String ensureHttpPrefix(String url) {
        // Null or empty input is returned as is. Any other input is trimmed before the prefix
        // check.
        if (!TextUtils.isEmpty(url)) {
            url = url.trim();
            // 如果 URL 不是以 "http://" 或 "https://" 开头，则添加 "http://" 前缀
            // 注意：如果 URL 以 "//" 开头（协议相对路径），也需要添加协议
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                // 处理协议相对路径（以 "//" 开头）
                if (url.startsWith("//")) {
                    url = "http:" + url;
                } else {
                    // 处理没有协议的 URL，添加 "http://" 前缀
                    url = "http://" + url;
                }
            }
        }
        return url;
    }

    public static String appendSuffixIfNeeded(String original, String suffix) {
        String result = ensureHttpPrefix(original);
        if (!TextUtils.isEmpty(result) && !result.endsWith(".webp")) {
            result = result.concat(suffix);
        }
        return result;
    }

}
