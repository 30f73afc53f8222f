package model;

import java.io.Serializable;

/**
 * A consumer as the account lookup returns it; passed between screens as the "data" extra.
 */
public class ConsumerData implements Serializable {
    public String accountNo, consumerName, address, tariffCode, sanctionedLoad, confirmedMobileNo;
}
