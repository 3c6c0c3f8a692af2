package com.yixia.ytb.usermodule;

/**
 * The name some user module bindings use for BR: the same ids.
 */
public class BindingIds extends BR {
}
