// Stand-in for the host library's file-backed work queue: a FIFO BlockingQueue<Runnable> for a worker
// pool that keeps up to queueCapacity tasks in memory and, when that is full, writes further FQItem tasks
// one file each (<name>-<sequence>.fq) into the directory it is given, up to overflowCapacity of them,
// reading them back in order as the memory part empties. Tasks that are not FQItems are never written to
// disk. When both parts are full, offer fails (the pool then rejects the task).
package com.pelsalio.oms.infra.thread_pool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.util.AbstractQueue;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileQueue extends AbstractQueue<Runnable> implements BlockingQueue<Runnable> {

    private static final Logger logger = LoggerFactory.getLogger(FileQueue.class);

    private final String name;
    private final int memoryCapacity;
    private final int overflowCapacity;
    private final File directory;

    private final ArrayDeque<Runnable> memory = new ArrayDeque<>();
    /** Sequence numbers of the files on disk: [diskHead, diskTail). */
    private long diskHead;
    private long diskTail;

    private final ReentrantLock lock = new ReentrantLock();
    private final Condition notEmpty = lock.newCondition();
    private final Condition notFull = lock.newCondition();

    public FileQueue(String aInName, int aInQueueCapacity, int aInOverflowCapacity, String aInDirectory) {
        if (aInQueueCapacity <= 0) {
            throw new IllegalArgumentException("queue capacity must be positive: " + aInQueueCapacity);
        }
        this.name = aInName;
        this.memoryCapacity = aInQueueCapacity;
        this.overflowCapacity = aInDirectory == null ? 0 : Math.max(0, aInOverflowCapacity);
        this.directory = aInDirectory == null ? null : new File(aInDirectory);
        if (directory != null && !directory.isDirectory() && !directory.mkdirs()) {
            throw new IllegalStateException("Cannot create file queue directory " + directory);
        }
    }

    private int diskSize() {
        return (int) (diskTail - diskHead);
    }

    private File fileOf(long aInSeq) {
        return new File(directory, name + "-" + aInSeq + ".fq");
    }

    /** Adds the task if there is room; must hold the lock. */
    private boolean enqueue(Runnable aInTask) {
        if (diskSize() == 0 && memory.size() < memoryCapacity) {
            memory.addLast(aInTask);
        } else if (aInTask instanceof FQItem && diskSize() < overflowCapacity) {
            File file = fileOf(diskTail);
            try (ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
                out.writeObject(aInTask);
            } catch (IOException e) {
                file.delete();
                logger.error("File queue {}: cannot write task for key {} to {}: {}", name,
                        ((FQItem) aInTask).getKey(), file, e.getMessage());
                return false;
            }
            diskTail++;
        } else {
            return false;
        }
        notEmpty.signal();
        return true;
    }

    /** Moves tasks from disk into memory while there is room; must hold the lock. */
    private void refill() {
        while (diskSize() > 0 && memory.size() < memoryCapacity) {
            File file = fileOf(diskHead);
            diskHead++;
            try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)))) {
                memory.addLast((Runnable) in.readObject());
            } catch (IOException | ClassNotFoundException e) {
                logger.error("File queue {}: lost task stored in {}: {}", name, file, e.getMessage());
            } finally {
                file.delete();
            }
        }
    }

    /** Takes the head task; must hold the lock and the queue must not be empty. */
    private Runnable dequeue() {
        Runnable task = memory.pollFirst();
        refill();
        notFull.signal();
        return task;
    }

    @Override
    public boolean offer(Runnable aInTask) {
        if (aInTask == null) {
            throw new NullPointerException();
        }
        lock.lock();
        try {
            return enqueue(aInTask);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean offer(Runnable aInTask, long aInTimeout, TimeUnit aInUnit) throws InterruptedException {
        if (aInTask == null) {
            throw new NullPointerException();
        }
        long nanos = aInUnit.toNanos(aInTimeout);
        lock.lockInterruptibly();
        try {
            while (!enqueue(aInTask)) {
                if (nanos <= 0) {
                    return false;
                }
                nanos = notFull.awaitNanos(nanos);
            }
            return true;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void put(Runnable aInTask) throws InterruptedException {
        if (aInTask == null) {
            throw new NullPointerException();
        }
        lock.lockInterruptibly();
        try {
            while (!enqueue(aInTask)) {
                notFull.await();
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public Runnable take() throws InterruptedException {
        lock.lockInterruptibly();
        try {
            while (memory.isEmpty()) {
                notEmpty.await();
            }
            return dequeue();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public Runnable poll(long aInTimeout, TimeUnit aInUnit) throws InterruptedException {
        long nanos = aInUnit.toNanos(aInTimeout);
        lock.lockInterruptibly();
        try {
            while (memory.isEmpty()) {
                if (nanos <= 0) {
                    return null;
                }
                nanos = notEmpty.awaitNanos(nanos);
            }
            return dequeue();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public Runnable poll() {
        lock.lock();
        try {
            return memory.isEmpty() ? null : dequeue();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public Runnable peek() {
        lock.lock();
        try {
            return memory.peekFirst();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int size() {
        lock.lock();
        try {
            return memory.size() + diskSize();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int remainingCapacity() {
        return memoryCapacity + overflowCapacity - size();
    }

    /** Removes a task still held in memory. */
    @Override
    public boolean remove(Object aInTask) {
        lock.lock();
        try {
            boolean removed = memory.remove(aInTask);
            if (removed) {
                refill();
                notFull.signal();
            }
            return removed;
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int drainTo(Collection<? super Runnable> aInTarget) {
        return drainTo(aInTarget, Integer.MAX_VALUE);
    }

    @Override
    public int drainTo(Collection<? super Runnable> aInTarget, int aInMax) {
        lock.lock();
        try {
            int n = 0;
            while (n < aInMax && !memory.isEmpty()) {
                aInTarget.add(dequeue());
                n++;
            }
            return n;
        } finally {
            lock.unlock();
        }
    }

    /** Walks a snapshot of the tasks held in memory, in order; remove() takes the task out of the queue. */
    @Override
    public Iterator<Runnable> iterator() {
        final List<Runnable> snapshot;
        lock.lock();
        try {
            snapshot = new ArrayList<>(memory);
        } finally {
            lock.unlock();
        }
        final Iterator<Runnable> it = snapshot.iterator();
        return new Iterator<Runnable>() {
            private Runnable last;

            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public Runnable next() {
                last = it.next();
                return last;
            }

            @Override
            public void remove() {
                if (last == null) {
                    throw new IllegalStateException();
                }
                FileQueue.this.remove(last);
                last = null;
            }
        };
    }

    @Override
    public String toString() {
        return "FileQueue [name=" + name + ", inMemory=" + memory.size() + ", onDisk=" + diskSize() + "]";
    }
}
