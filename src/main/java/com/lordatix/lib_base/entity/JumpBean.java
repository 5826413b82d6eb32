package com.lordatix.lib_base.entity;

/**
 * Where a click leads: the jump type (1 = goods detail) and its value, as in the JSON.
 */
public class JumpBean {
    private int jump_type;
    private String jump_value;

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }
}
