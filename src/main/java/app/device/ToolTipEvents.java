/*
 * Static hub for tooltip events. Class loading assigns five ids and creates one PublishSubject.
 * Dispatcher.dispatch wraps an event type and an anchor view into a ToolTipEvent and pushes it
 * onto that subject. Subscribers obtained through getSubject receive only events sent after they
 * subscribe.
 */
package app.device;

import android.view.View;

import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

public final class ToolTipEvents {
   private static int idCounter;
   private static final int toolTipId1;
   private static final int toolTipId2;
   private static final int toolTipId3;
   private static final int toolTipId4;
   private static final int toolTipId5;
   public static final Dispatcher companion;
   private static final PublishSubject<ToolTipEvent> subject;

   static {
      companion=new Dispatcher( (byte)0);
      // idCounter starts at zero and pre-increment gives ids 1 to 5 in line order.
      toolTipId1=++idCounter;
      toolTipId2=++idCounter;
      toolTipId3=++idCounter;
      toolTipId4=++idCounter;
      toolTipId5=++idCounter;
      PublishSubject<ToolTipEvent> created=PublishSubject.create();
      Intrinsics.checkExpressionValueIsNotNull(created, "PublishSubject.create<ToolTipSubjectEvent>()");
      subject=created;
   }

   public static final int getToolTipId1() {return toolTipId1;}

   public static final int getToolTipId2() {return toolTipId2;}

   public static final int getToolTipId3() {return toolTipId3;}

   public static final int getToolTipId4() {return toolTipId4;}

   public static final int getToolTipId5() {return toolTipId5;}

   public static final PublishSubject getSubject() {return subject;}

   public static final class ToolTipEvent {
      public final int eventType;
      public final View view;

      public ToolTipEvent(int eventType, View view) {
         Intrinsics.checkParameterIsNotNull(view, "view");
         this.eventType = eventType;
         this.view = view;
      }

      /**
       * Two events are equal when their types match and their views are equal.
       */
      public final boolean equals(Object other) {
         if(this!=other) {
            if(other instanceof ToolTipEvent) {
               ToolTipEvent event=(ToolTipEvent)other;
               if(eventType==event.eventType&&Intrinsics.areEqual(view, event.view))
                  return true;
            }

            return false;
         }
         return true;
      }

      public final int hashCode() {
         // Example: type 2 gives 62 plus the view's hash; the zero branch is only a fallback,
         // since the constructor rejects a null view.
         int result=eventType*31;
         View currentView=view;
         int viewHash;
         if(currentView!=null)
            viewHash=currentView.hashCode();
         else
            viewHash=0;
         return result+viewHash;
      }

      public final String toString() {return"ToolTipSubjectEvent(event="+eventType+", view="+view+")";}
   }

   public static final class Dispatcher {
      private Dispatcher() {}

      public Dispatcher(byte marker) {this();}

      /**
       * PublishSubject does not serialize onNext, so calls should come from one thread at a time.
       */
      public static void dispatch(int eventType,View view) {
         Intrinsics.checkParameterIsNotNull(view, "view");
         ToolTipEvents.getSubject().onNext(new ToolTipEvent(eventType, view));
      }
   }
}
