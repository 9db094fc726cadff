/*
 * Orders employee entries by upper-cased username, with a username of exactly "@" sorted first and
 * one of exactly "#" sorted last.
 */
package com.daldevex.ztx.util;

import com.daldevex.ztx.bean.EmployeeBean;

import java.util.Comparator;

public class PinyinComparator implements Comparator<EmployeeBean.DataBean> {

    @Override
    public int compare(EmployeeBean.DataBean o1, EmployeeBean.DataBean o2) {


            if (o1.getUsername().toUpperCase().equals("@") || o2.getUsername().toUpperCase().equals("#")) {
                return -1;
            } else if (o1.getUsername().toUpperCase().equals("#") || o2.getUsername().toUpperCase().equals("@")) {
                return 1;
            } else {
                // Otherwise this is plain string order on the upper-cased names, so "b" and "B"
                // compare equal.
                return o1.getUsername().toUpperCase().compareTo(o2.getUsername().toUpperCase());
            }

    }
}
