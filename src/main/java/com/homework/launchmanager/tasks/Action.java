/*
 * Single unit of work taking no arguments and returning nothing.
 */
package com.homework.launchmanager.tasks;

public interface Action {
    void run();
}
