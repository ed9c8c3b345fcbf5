/*
 * Wraps LitePal calls on TB_PushMessage. loadAll converts rows to PushMessage and sorts them;
 * countUnread and the two mark methods work on the isReaded column; deletion goes by the pair of
 * pushMsgId and createTime. Read state is stored as 0 or 1, and every call goes straight to the
 * database with nothing cached.
 */
package com.fenritec.android.model.account;

import android.content.ContentValues;

import com.fenritec.android.model.entity.PushMessage;
import com.fenritec.android.model.entity.dataBase.TB_PushMessage;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Reads and updates the push messages stored in the TB_PushMessage table. A message is matched
 * by its push id and creation time.
 */
public class PushMessageManager {

    private static PushMessageManager instance = null;

    public static PushMessageManager getInstance() {
        if (instance == null) instance = new PushMessageManager();
        return instance;
    }

    private PushMessageManager() {
    }

    /**
     * Every stored message, newest first.
     */
    public List<PushMessage> loadAll() {
        List<TB_PushMessage> rows = DataSupport.findAll(TB_PushMessage.class);
        List<PushMessage> messages = new ArrayList<>();
        if (rows == null) {
            return messages;
        }
        for (TB_PushMessage row : rows) {
            messages.add(new PushMessage(row));
        }
        Collections.sort(messages, new Comparator<PushMessage>() {
            @Override
            public int compare(PushMessage a, PushMessage b) {
                // Sorts by createTime, newest first: it returns 1 when a is older, so a sorts
                // after b. Example: times 100 and 200 come out as 200, 100; equal times keep their
                // order because Collections.sort is stable.
                return a.getCreateTime() < b.getCreateTime() ? 1 : (a.getCreateTime() == b.getCreateTime() ? 0 : -1);
            }
        });
        return messages;
    }

    public int countUnread() {
        // Unread means isReaded is 0; the count is the size of the loaded list.
        List<TB_PushMessage> rows = DataSupport.where("isReaded = ?", "0").find(TB_PushMessage.class);
        return rows == null ? 0 : rows.size();
    }

    public void markAsRead(PushMessage message) {
        ContentValues values = new ContentValues();
        values.put("isReaded", 1);
        // Both id and time are needed because rows are identified by the pair; every row with that
        // pair is marked.
        DataSupport.updateAll(TB_PushMessage.class, values, "pushMsgId = ? and createTime = ?",
                String.valueOf(message.getId()), String.valueOf(message.getCreateTime()));
    }

    public void markAllAsRead() {
        ContentValues values = new ContentValues();
        values.put("isReaded", 1);
        // Only unread rows are touched; rows already read are left alone.
        DataSupport.updateAll(TB_PushMessage.class, values, "isReaded = ?", "0");
    }

    public void deleteMessage(PushMessage message) {
        DataSupport.deleteAll(TB_PushMessage.class, "pushMsgId = ? and createTime = ?",
                String.valueOf(message.getId()), String.valueOf(message.getCreateTime()));
    }

    public void clearAll() {
        // Deletes every row, read or not.
        DataSupport.deleteAll(TB_PushMessage.class);
    }
}
