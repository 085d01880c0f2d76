// Stand-in for the Chivox speech SDK's evaluation listener (outside SDK, named here by its use): what the
// engine reports while it scores a recording.
package com.chivox.evaluation;

public interface EvaluationListener {
    /** The scoring result as the engine's JSON. */
    void onResult(String result);

    /** Voice activity detection heard the speaker stop. */
    void onVadStop();

    void onError(int code, String msg);
}
