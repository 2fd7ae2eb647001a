/*
 * Cancels one unit of work by its UUID inside a single Room transaction, then calls
 * WorkRescheduler.reschedule with three fields of the manager. The reschedule runs only after
 * endTransaction has closed the transaction. If cancel throws, the exception leaves b() before
 * that point and no reschedule happens.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.work.impl.utils.CancelWorkRunnable;

import java.util.UUID;

public class CancelWorkByIdRunnable extends CancelWorkRunnable {

  public final WorkManagerImpl workManagerImpl;
  public final UUID workId;

  public CancelWorkByIdRunnable(
      WorkManagerImpl workManagerImpl,
      UUID workId) {
    super();
    this.workManagerImpl = workManagerImpl;
    this.workId = workId;
  }

  @Override
  public void b() {
    RoomDatabase workDatabase = this.workManagerImpl.c;
    workDatabase.beginTransaction();
    try {
      cancel(this.workManagerImpl, this.workId.toString());
      workDatabase.setTransactionSuccessful();
    } finally {
      workDatabase.endTransaction();
    }
    WorkManagerImpl workManagerImpl = this.workManagerImpl;
    WorkRescheduler.reschedule(
        workManagerImpl.b,
        workManagerImpl.c,
        workManagerImpl.e);
  }
}
