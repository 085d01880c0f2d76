package com.yanzhenjie.permission.x3;

import com.yanzhenjie.permission.x3_2;

/**
 * Adds no members of its own beyond the interface.
 */
public class a_2 implements  x3_2.__op_2 {
}
