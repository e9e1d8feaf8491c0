/*
 * Holds the data of the switch-config reply, the entry list and its version time, both of which
 * requestFunctionControl stores.
 */
package com.obvivex.onekeyclean.function;

import java.io.Serializable;
import java.util.List;

public class FunctionManagerBeanRes implements Serializable {
    public List<FunctionManagerBean> result;

    public long updateTime; //本次返回的数据版本时间

    public List<FunctionManagerBean> getResult() {
        return result;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
