/*
 * Holds the storage keys, asset path, support contact and server base address used by the
 * licensing code. The base address comes from the licensing.url system property when it is set,
 * read once at class load.
 */
package com.obmebex.lib.licensing;

public class LicensingConstants {

    // 上次服务器验证通过的时间
    public static final String VERIFY_DATE_KEY = "verify_date";

    // 服务器验证结果缓存，未缓存时默认为true
    public static final String SERVER_VERIFICATION_KEY = "server_verification";

    // 认证接口
    public static final String LICENSING_URL = System.getProperty("licensing.url", "https://api.vendor.example/licensing/");

    // 授权文件路径
    public static final String LICENSE_FILE_PATH = "data/license.json";

    // 客服邮箱
    public static final String SUPPORT_EMAIL = "help@vendor.example";
}
