package unnamed;

/**
 * Mode of the call and SMS forms. Both users switch on ordinal(), so the order is fixed:
 * 0 outgoing call, 1 incoming call, 2 sent SMS, 3 received SMS.
 */
public enum SmsType {
    SEND_CALL,
    RECIVE_CALL,
    SEND_SMS,
    RECIVE_SMS
}
