/*
 * Empty event; MainActivity restores the static news tab icon on receipt.
 */
package ru.renvitix.app.otto;

public class NewsReadEvent {

    public NewsReadEvent() {
    }
}
