// Stand-in for the Chivox engine wrapper (outside speech SDK): the answer to initEngine.
package com.example.chivox.engine;

public interface ChivoxInitCallback {
    void onSuccess();

    void onFail(int errorCode, String msg);
}
