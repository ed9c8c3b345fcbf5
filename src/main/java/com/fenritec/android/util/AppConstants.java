/*
 * Shared string keys: two intent extra names and the three affair kinds. The CATEGORY_ and
 * _AFFAIRS names are aliases of the TYPE_ values, so each alias compares equal to its TYPE_ value
 * and either can be used. These are compile-time constants, so their text is copied into every
 * class that uses them.
 */
package com.fenritec.android.util;

/**
 * Intent extras and affair kinds of the presentation screens. An affair kind travels as type and
 * as category and goes unchanged to GovOfficeApi.getAffairList, so each kind has one value.
 */
public class AppConstants {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    public static final String TYPE_DEPARTMENT = "department";
    public static final String TYPE_ENTERPRISE = "enterprice";
    public static final String TYPE_PERSONAL = "personal";
    public static final String CATEGORY_DEPARTMENT = TYPE_DEPARTMENT;
    public static final String CATEGORY_ENTERPRISE = TYPE_ENTERPRISE;
    public static final String CATEGORY_PERSONAL = TYPE_PERSONAL;
    public static final String DEPARTMENT_AFFAIRS = TYPE_DEPARTMENT;
    public static final String ENTERPRISE_AFFAIRS = TYPE_ENTERPRISE;
    public static final String PERSONAL_AFFAIRS = TYPE_PERSONAL;
}
