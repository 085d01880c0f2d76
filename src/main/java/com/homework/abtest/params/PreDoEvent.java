/*
 * Empty marker type passed to PreDoListener.onPreDo; it declares no members.
 */
package com.homework.abtest.params;

public interface PreDoEvent {
}
