/*
 * A search delivers a list of application meta table rows, or an error message.
 */
package com.fenritec.android.view;

import com.fenritec.android.model.entity.dataBase.app.TB_ApplicationMeta;

import java.util.List;

/**
 * App search results.
 */
public interface MetaView {

    void showMeta(List<TB_ApplicationMeta> metas);

    void showMetaError(String message);
}
