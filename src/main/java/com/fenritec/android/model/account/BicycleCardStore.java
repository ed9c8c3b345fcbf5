/*
 * Keeps the bound bicycle cards in one lazily created singleton; replaceBindings refills the same
 * list in place, and callers check hasBindings before getFirstCardNum, which reads index 0.
 */
package com.fenritec.android.model.account;

import com.fenritec.android.model.entity.vo.bicycle.BicycleBindVo;

import java.util.ArrayList;
import java.util.List;

public class BicycleCardStore {
    private static BicycleCardStore instance = null;

    public static BicycleCardStore getInstance() {
        if (instance == null) instance = new BicycleCardStore();
        return instance;
    }

    private BicycleCardStore() {}

    private List<BicycleBindVo> bindings = new ArrayList<>();

    public void replaceBindings(List<BicycleBindVo> bindings) {
        this.bindings.clear();
        this.bindings.addAll(bindings);
    }

    public List<BicycleBindVo> getBindings() {
        return bindings;
    }

    public boolean hasBindings() {
        return bindings.size() > 0;
    }

    /**
     * Throws on an empty list, so guard the call with hasBindings first.
     */
    public String getFirstCardNum() {
        return bindings.get(0).getCardNum();
    }
}
