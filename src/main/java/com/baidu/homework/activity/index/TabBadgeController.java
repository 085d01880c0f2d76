/*
 * Tracks, per tab position, whether a tab has a task, and tells the IndexActivity.TabHolder how to
 * move its icon. updateTabState records states and reports changes, onTabSelected reports the
 * selected tab's state, clearBadge turns off the current tab's flag and posts an event, and reset
 * forgets all states. currentTab, which both updateTabState and onTabSelected set, decides which
 * tab clearBadge acts on.
 */
package com.baidu.homework.activity.index;

import com.baidu.homework.eventbus.core.CardCountDownEvent;
import com.baidu.homework.eventbus.core.EventBusClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class TabBadgeController {
  public static ChangeQuickRedirect changeQuickRedirect;
  private final IndexActivity activity;
  private final IndexActivity.TabHolder listener;
  private int currentTab = 0;
  private HashMap<Integer, Boolean> tabStates = new HashMap<>();

  public TabBadgeController(IndexActivity activity, IndexActivity.TabHolder listener) {
    this.activity = activity;
    this.listener = listener;
  }

  /**
   * 更新Tab状态
   */
  public void updateTabState(boolean haveTask, int position) {
    if (PatchProxy.proxy(
            new Object[] {
                    new Byte(haveTask ? (byte) 1 : (byte) 0), new Integer(position)
            },
            this,
            changeQuickRedirect,
            false,
            807,
            new Class[] {
                    boolean.class, int.class
            },
            Void.TYPE)
            .isSupported) {
      return;
    }
    // The first state seen for a position is only stored, with no notification. After that, a
    // change from true to false calls slideIconToTop(1), and a change from false to true calls
    // slideIconToTop(0). Example: position 2 stored false, then true, sends 0. Repeating a state
    // sends nothing.
    currentTab = position;
    if (tabStates != null) {
      Boolean ever = tabStates.get(position);
      if (ever == null) {
        tabStates.put(position, haveTask);
      } else if (ever != haveTask) {
        tabStates.put(position, haveTask);
        if (ever) {
          notifyListenerChanged(1);
        } else {
          notifyListenerChanged(0);
        }
      }
    }
  }

  /**
   * 切换Tab时通知监听器当前角标状态
   */
  public void onTabSelected(int position) {
    if (PatchProxy.proxy(
            new Object[] {
                    new Integer(position)
            },
            this,
            changeQuickRedirect,
            false,
            808,
            new Class[] {
                    int.class
            },
            Void.TYPE)
            .isSupported) {
      return;
    }
    // A position with no stored state counts as false. For example, selecting a tab stored true
    // calls restoreIconSlide(2), and an unseen or false tab calls restoreIconSlide(1).
    currentTab = position;
    if (tabStates != null) {
      notifyListenerSelected(
              tabStates.containsKey(position) && tabStates.get(position) ? 2 : 1);
    }
  }


  /**
   * 通知监听器当前变化
   */
  public void notifyListenerChanged(int from) {
    if (PatchProxy.proxy(
            new Object[] {
                    new Integer(from)
            },
            this,
            changeQuickRedirect,
            false,
            809,
            new Class[] {
                    int.class
            },
            Void.TYPE)
            .isSupported) {
      return;
    }
    if (listener != null) {
      listener.slideIconToTop(from);
    }
  }

  /**
   * 通知监听器当前状态
   */
  public void notifyListenerSelected(int from) {
    if (PatchProxy.proxy(
            new Object[] {
                    new Integer(from)
            },
            this,
            changeQuickRedirect,
            false,
            810,
            new Class[] {
                    int.class
            },
            Void.TYPE)
            .isSupported) {
      return;
    }
    if (listener != null) {
      listener.restoreIconSlide(from);
    }
  }

  /**
   * 清除当前Tab的角标状态并发送事件
   */
  public void clearBadge() {
    if (PatchProxy.proxy(
            new Object[] {}, this, changeQuickRedirect, false, 811, new Class[] {}, Void.TYPE)
            .isSupported) {
      return;
    }
    // Acts only when the current tab is stored as true. The tab becomes false, a
    // CardCountDownEvent of type 53 carrying the tab position is posted, and listeners get 1, the
    // same value as a true-to-false change in updateTabState.
    if (tabStates != null
            && tabStates.get(currentTab) != null
            && tabStates.get(currentTab)) {
      tabStates.put(currentTab, false);
      CardCountDownEvent<Integer> countDownEvent =
              new CardCountDownEvent<Integer>(53);
      countDownEvent.setData(currentTab);
      EventBusClient.post(countDownEvent);
      notifyListenerChanged(1);
    }
  }

  /**
   * 重置状态
   */
  public void reset() {
    if (PatchProxy.proxy(
            new Object[] {}, this, changeQuickRedirect, false, 813, new Class[] {}, Void.TYPE)
            .isSupported) {
      return;
    }
    if (tabStates != null) {
      // After clearing, every tab is treated as unseen, so its next updateTabState only stores a
      // state. The listener is always told 1, the value for no task.
      tabStates.clear();
    }
    notifyListenerSelected(1);
  }
}
