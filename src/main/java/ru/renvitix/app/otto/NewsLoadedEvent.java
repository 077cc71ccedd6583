/*
 * Empty event class with only a no-argument constructor and no data.
 */
package ru.renvitix.app.otto;

public class NewsLoadedEvent {

    public NewsLoadedEvent() {
    }
}
