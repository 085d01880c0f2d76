/*
 * The defaults keep no state: isInteracting returns false and setInteracting ignores its argument.
 */
package com.dradenor.yike.mvp.mix.screen;

public interface IInteractState {

    /**
     * 当前是否处于交互状态
     * @return true 处于互动状态
     */
    default boolean isInteracting(){
        return false;
    }

    default void setInteracting(boolean interacting){

    }
}
