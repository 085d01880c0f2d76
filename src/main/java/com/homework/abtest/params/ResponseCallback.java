/*
 * Callback with one method that receives an AbTestResponse.
 */
package com.homework.abtest.params;

import com.homework.abtest.AbTestResponse;

public interface ResponseCallback {
    void onResponse(AbTestResponse response);
}
