package com.lordatix.lib_base.entity;

import java.util.List;

/**
 * Invite data from the server: the user's invite code, the app's download address and the poster URLs.
 */
public class InvitePosterEntity {

    private String inviteCode;
    private String downloadAddress;
    private List<String> posterList;

    public String getInviteCode() {
        return inviteCode;
    }

    public String getDownloadAddress() {
        return downloadAddress;
    }

    public List<String> getPosterList() {
        return posterList;
    }
}
