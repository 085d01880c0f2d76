/*
 * Plain mutable holder for an error's code, message and type.
 */
package zyb.okhttp3.cronet;

public class CronetStatus {

  public int errorCode;
  public String errorMessage;
  public int errorType;
}
