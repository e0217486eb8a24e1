/*
 * Key names for stored values such as a message count, search history and several upgrade
 * settings, kept in one place so readers and writers use the same spelling. instance is a shared
 * object of a class whose other members are all static constants.
 */
package com.brivonex.database.keyvalue;

public final class DatabaseKeys {

    public static final DatabaseKeys instance = new DatabaseKeys();
    public static final String MESSAGE_COUNT = "message_count";
    public static final String searchHistory = "search_history";

    public static final String upgradeVersionName = "upgrade_version_name";
    public static final String upgradeSilentUpdateInstallPath = "upgrade_silent_update_install_path";
    public static final String upgradeIgnoreUpdate = "upgrade_ignore_update";

    public static final String upgradeSilentIgnoreUpdate = "upgrade_silent_ignore_update";
    public static final String upgradeSilentIgnoreUpdateInstallPath = "upgrade_silent_ignore_update_install_path";

    private DatabaseKeys() {
    }
}
