/*
 * Hands out rising notification sequence numbers from an in-memory counter and writes the current
 * value to the database through the task manager now and then, rather than on every call. init
 * must run before getCurrent or getNext, because it creates the counter and starts the save timer.
 * getNext saves once more than 10000 numbers are unsaved, or once more than 60 seconds have passed
 * since the last save; each save resets both.
 */
package com.nokia.wsrc.tapi.v2.notif.service;

import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251" , matchIfMissing = true)
public class TapiNotificationSequenceNumber {

  private AtomicInteger sequenceNumber;

  @Autowired
  private NotificationDbTaskManager dbTaskManager;

  private int dirtyCount = 0;

  private long timeStamp = 0;

  private static final int DIRTY_COUNT_THRESHOLD = 10000;

  private static final long DIRTY_DURATION_THRESHOLD = 60 * 1000L;  //60 seconds

  public boolean init(int aInSequenceNumber) {
    // Replaces the counter object outright, so calling init again restarts numbering from the
    // given value.
    sequenceNumber = new AtomicInteger(aInSequenceNumber);
    dirtyCount = 0;
    timeStamp = System.currentTimeMillis();
    return true;
  }

  public int getCurrent() {
    return sequenceNumber.get();
  }

  //The synchronized keyword will guarantee the flag is true when required.
  public synchronized int getNext() {
    int lNextSequenceNumber = sequenceNumber.incrementAndGet();
    dirtyCount++;
    boolean lSaveFlag = false;
    // Example: after init(500), the 10001st call returns 10501 and triggers a save of 10501.
    if (dirtyCount > DIRTY_COUNT_THRESHOLD) {
      lSaveFlag = true;
    } else if (System.currentTimeMillis() - timeStamp > DIRTY_DURATION_THRESHOLD) {
      if (dirtyCount > 0) {
        lSaveFlag = true;
      }
    }
    if (lSaveFlag) {
      saveSequenceNumberToDb();
    }
    return lNextSequenceNumber;
  }

  private void saveSequenceNumberToDb() {
    // Runs inside synchronized getNext, so no other getNext can increment between the increment
    // and this read, and the stored value is the number just returned.
    dbTaskManager.updateSequenceNumber(getCurrent());
    dirtyCount = 0;
    timeStamp = System.currentTimeMillis();
  }
}
