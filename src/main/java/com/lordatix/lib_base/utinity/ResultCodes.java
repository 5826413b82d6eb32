/*
 * Five consecutive int codes, from CODE_FIRST at 10000 through CODE_FIFTH at 10004, each one above
 * the previous.
 */
package com.lordatix.lib_base.utinity;

public class ResultCodes {
    public static final int CODE_FIRST = 10000;

    public static final int CODE_SECOND = CODE_FIRST + 1;
    public static final int CODE_THIRD = CODE_SECOND + 1;
    public static final int CODE_FOURTH = CODE_THIRD + 1;
    public static final int CODE_FIFTH = CODE_FOURTH + 1;
}
