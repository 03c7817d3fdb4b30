package app.task;

public final class IdleTask implements Runnable {

    /**
     * One shared instance suffices because the task keeps no state.
     */
    public static final IdleTask instance = new IdleTask();

    @Override
    public final void run() {
       // Reading the static field makes sure Holder is initialized.
       final Holder holder = Holder.value;
    }
}
