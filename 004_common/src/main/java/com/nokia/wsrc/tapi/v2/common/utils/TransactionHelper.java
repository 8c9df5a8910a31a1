/*
 * Runs a caller's Supplier inside a Spring transaction with REQUIRED propagation, joining the
 * caller's active transaction or starting a new one, and returns the supplier's result.
 */
package com.nokia.wsrc.tapi.v2.common.utils;

import java.util.function.Supplier;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)

public class TransactionHelper {
  /**
   * The annotation takes effect only when the method is called through the Spring proxy, that is,
   * from another bean. A runtime exception from the supplier marks the transaction for rollback.
   */
  @Transactional(propagation = Propagation.REQUIRED)
  public <T> T processInTransaction(Supplier<T> supplier) {
    return supplier.get();
  }
}
