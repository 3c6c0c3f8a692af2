package com.yixia.ytb.playermodule;

/**
 * The name some player module bindings use for BR: the same ids.
 */
public class BindingVariables extends BR {
}
