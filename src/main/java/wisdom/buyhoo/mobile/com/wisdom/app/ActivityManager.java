/*
 * Keeps one process-wide stack of activities through a single instance created eagerly.
 * pushActivity adds an activity on top and creates the stack on first use. currentActivity reads
 * the top, and popActivity finishes an activity and removes it. The bulk methods keep finishing
 * the top activity until the stack is empty. popAllActivityExceptOne also stops when the top
 * activity is of the given class.
 */
package wisdom.buyhoo.mobile.com.wisdom.app;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Stack;

public final class ActivityManager {

   private static ActivityManager instance = new ActivityManager();

   private Stack<AppCompatActivity> activityStack;

   public static ActivityManager getInstance(){
      return instance;
   }

   private ActivityManager(){}

   public void popActivity(AppCompatActivity activity){
      if(activity != null){
         try {
            activity.finish();
            activityStack.remove(activity);
         }catch (Exception e){

         }
      }


   }

   public AppCompatActivity currentActivity(){
      AppCompatActivity activity = null;
      // Before the first push the stack is null. The exception is swallowed and null is returned,
      // so both bulk loops end at once.
      try {
         if(!activityStack.empty())
            activity = activityStack.lastElement();
      }catch (Exception e){

      }
      return activity;
   }


   public void pushActivity(AppCompatActivity activity){
      if(activityStack == null){
         activityStack = new Stack<AppCompatActivity>();
      }
      activityStack.add(activity);
   }

   /** 从栈顶依次结束Activity，直到遇到指定类的Activity */
   public void popAllActivityExceptOne(Class<?> cls){
      while (true){
         AppCompatActivity activity = currentActivity();
         if(activity == null){
            break;
         }
         // The class must match exactly, so subclasses of cls are still finished.
         if(activity.getClass().equals(cls)){
            break;
         }
         popActivity(activity);
      }
   }

   public void popAllActivity(){
      while (true){
         AppCompatActivity activity = currentActivity();
         if(activity == null){
            break;
         }
         popActivity(activity);
      }
   }

}
