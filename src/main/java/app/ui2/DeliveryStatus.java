/*
 * Three delivery stages, declared in order: start, in progress, complete.
 */
package app.ui2;

public enum DeliveryStatus { startDelivery, inDelivery, deliveryComplete }
