/*
 * Computes a request signature from the object's own public String fields. getOrderFiledTreeMap
 * reads every public field of the runtime class by reflection, keeps the String-valued ones except
 * any named signValue, and sorts them by name ignoring case. getOrderedClientSignValue then joins
 * the non-empty values in that order, appends the MD5 key and hashes the result. The computed
 * value is returned, not stored; signValue changes only through its setter.
 */
package com.newland.newpaysdk.model.inside;

import android.text.TextUtils;

import com.newland.newpaysdk.cores.impl.MessagesManager;
import com.newland.newpaysdk.utils.StringUtil;
import com.welvovan.logger.LogUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.Comparator;
import java.util.TreeMap;

public class BaseNet {

    private String signValue;

    public String getSignValue() {
        return signValue;
    }

    public void setSignValue(String signValue) {
        this.signValue = signValue;
    }

    /**
     * 拿到字段进行MD5 加密,生成Sign 字符串
     * @return
     */
    public String getOrderedClientSignValue(String md5Key) throws IllegalAccessException, UnsupportedEncodingException {
        TreeMap<String, String> sortMap = getOrderFiledTreeMap();
        StringBuilder sb = new StringBuilder();
        for (String key : sortMap.keySet()) {
            String value = sortMap.get(key);
            if (!TextUtils.isEmpty(value)) {
                // Values are URL-decoded as UTF-8 before joining, so a '+' becomes a space and is
                // then dropped by the space removal below; a malformed percent sequence makes
                // decode throw IllegalArgumentException.
                value = URLDecoder.decode(value,"UTF-8");
                sb.append(value);
            }
        }

        String orderedFiledSignValue = "";
        String values = sb.toString();
        if (!TextUtils.isEmpty(values) && !TextUtils.isEmpty(md5Key)) {
            // Example: fields tradeNo="A1", mercId="M9", orgNo="O2" sort as mercId, orgNo,
            // tradeNo, giving "M9O2A1" plus the key before hashing; if either part is empty the
            // method only logs and returns "".
            orderedFiledSignValue = StringUtil.getMd5((values + md5Key).replace(" ", ""));
        }else if(TextUtils.isEmpty(values)){
            LogUtils.d(MessagesManager.getMessage(MessagesManager.CODE.CODE_MESSAGE_VARIABLE_NULL));
        }else if(TextUtils.isEmpty(md5Key)){
            LogUtils.d(MessagesManager.getMessage(MessagesManager.CODE.CODE_MESSAGE_MD5_KEY_NULL));
        }
        LogUtils.d("签名values："+values);
        LogUtils.d("signValue："+orderedFiledSignValue);
        return orderedFiledSignValue;
    }


    /**
     * 将类中的字段进行比较並存入TreeMap 中
     * @return
     * @throws IllegalAccessException
     */
    private TreeMap<String, String> getOrderFiledTreeMap() throws IllegalAccessException {
        // Because names compare ignoring case, two fields whose names differ only in case share
        // one key and the later put wins.
        TreeMap<String, String> sortMap = new TreeMap<>(new Comparator<String>() {

            @Override
            public int compare(String o1, String o2) {
                return o1.compareToIgnoreCase(o2);
            }
        });

        Field[] fields = this.getClass().getFields();
        for (Field field : fields) {
            String name = field.getName();
            Object value = field.get(this);
            if (TextUtils.equals(name, "signValue")) {
                continue;
            }
            // A null field fails instanceof and is left out entirely, so it has the same effect on
            // the signature as an empty value.
            if (value instanceof String) {
                sortMap.put(name, (String) field.get(this));
            }
        }

        return sortMap;
    }
}
