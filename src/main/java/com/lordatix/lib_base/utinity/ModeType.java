/*
 * Source-only annotation holding three int mode constants: 0, 1 and 2.
 */
package com.lordatix.lib_base.utinity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ModeType {
    int MODE_ZERO = 0;
    int MODE_TWO = 2;
    int MODE_ONE = 1;
}
