/*
 * Single-method contract for anything that can report an integer code.
 */
package zyb.okhttp3.cronet;

public interface CodeSource {
  int getCode();
}
