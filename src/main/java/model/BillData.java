/*
 * Bill fields as plain strings, with no behavior. Serializable lets a BillData travel as an intent
 * extra, and each field stays null until the reader sets it.
 */
package model;

import java.io.Serializable;

/**
 * An adhoc bill as ViewBillCallback reads it from the reply.
 */
public class BillData implements Serializable {
    public String billId, accountId, officeCode, consumerName, address, subTariffCode, sanctionedLoad,
            previousMeterStatus, currentMeterStatus, currentReadRemarks, currentBillBasis, billPeriod,
            previousReadingDate, currentReadingDate, previousReadingKwh, currentReadingKwh, consumptionKwh,
            previousReadingKvah, currentReadingKvah, consumptionKvah, billedConsumption, currentFc, currentEc,
            currentFsa, currentMmc, currentEd, currentMeterTax, currentMeterRent, currentServiceRent, currentBill,
            roundCf, dueDate;
}
