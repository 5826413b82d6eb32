/*
 * Source-only annotation with int status values 1 to 3, read by CalendarHelper.pickString.
 */
package com.lordatix.lib_base.utinity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StatusType {
    int VALUE_ONE = 1;
    int VALUE_TWO = 2;
    int VALUE_THREE = 3;
}
