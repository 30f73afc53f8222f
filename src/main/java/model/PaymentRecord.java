package model;

/**
 * One past payment in the history list.
 */
public class PaymentRecord {
    public String id, transId, billNo, amount, billDate, receiptDate, billCycle;
}
