// Stand-in for the smart-pen device SDK (com.pen.sdk): a code that the pen reads off printed paper.
package com.pen.sdk.model;

public class ElementCode {
}
