package com.google.android.gms.tasks;

/** Stand-in for Google Play services' listener for a completed task. */
public interface OnCompleteListener {
  void onComplete(Task task);
}
