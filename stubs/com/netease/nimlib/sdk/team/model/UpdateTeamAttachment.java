// Stand-in for NetEase NIM SDK (com.netease.nimlib.sdk.team.model.UpdateTeamAttachment): a team
// update notification and the fields it changed.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;

import java.util.HashMap;
import java.util.Map;

public class UpdateTeamAttachment implements MsgAttachment {
    private final Map<TeamFieldEnum, Object> updatedFields = new HashMap<>();

    public Map<TeamFieldEnum, Object> getUpdatedFields() {
        return updatedFields;
    }

    /** Notifications are made by the server, never sent by a client. */
    @Override
    public String toJson(boolean send) {
        return null;
    }
}
