/*
 * Process-wide publish point. Screens register a PayStatusObserver, and push calls each registered
 * observer in order with the flag given.
 */
package com.tellefen.speedrupee.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the screens that show the user's state (loans tab, orders tab) that it changed.
 */
public class PayStatusObserveble {

    private static final PayStatusObserveble instance = new PayStatusObserveble();
    /**
     * Observers stay referenced until removePayStatusObserver is called, and one registered twice
     * is called twice.
     */
    private final List<PayStatusObserver> observers = new ArrayList<>();

    public static PayStatusObserveble get() {
        return instance;
    }

    public void addPayStatusObserver(PayStatusObserver observer) {
        observers.add(observer);
    }

    public void removePayStatusObserver(PayStatusObserver observer) {
        observers.remove(observer);
    }

    public void push(boolean isPaySuccess) {
        // The loop walks a copy, so an observer can remove itself during the callback without a
        // ConcurrentModificationException.
        for (PayStatusObserver observer : new ArrayList<>(observers)) {
            observer.payStatusChange(isPaySuccess);
        }
    }

    public interface PayStatusObserver {
        void payStatusChange(boolean isPaySuccess);
    }
}
