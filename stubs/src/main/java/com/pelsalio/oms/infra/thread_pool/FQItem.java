// Stand-in for the host library's file-queue item: a task that a FileQueue may write to disk while its
// memory part is full, so it must be serialisable; its key names the stream it belongs to.
package com.pelsalio.oms.infra.thread_pool;

import java.io.Serializable;

public interface FQItem extends Serializable {

    String getKey();
}
