/*
 * View model for a consent screen. consentGiven follows whether both the terms and the privacy
 * flags are ticked, through a combined stream set up in the constructor. acceptPolicy,
 * declinePolicy and resetPolicy each push a fixed result-code event onto a PublishSubject that
 * navigationEvents exposes.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.Observables;
import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;





public final class ConsentState implements ViewModel {
    public static final ConsentStateDefaults companion;
    private static int idCounter;
    private static final NavigationEvent.ResultCodeEvent eventAccept;
    private static final NavigationEvent.ResultCodeEvent eventDecline;
    private static final NavigationEvent.ResultCodeEvent eventReset;
    private final Observable<Pair<Boolean, Boolean>> combinedChecks;
    /**
     * Being a PublishSubject, it delivers only events pushed after a subscriber joins; earlier
     * ones are not replayed.
     */
    private final PublishSubject<NavigationEvent> eventSubject;
    public ObservableState<Boolean> consentGiven = new ObservableState(Boolean.FALSE);
    public ObservableState<Boolean> privacyChecked = new ObservableState(Boolean.FALSE);
    public ObservableState<Boolean> termsChecked = new ObservableState(Boolean.FALSE);

    public ConsentState() {
        super();
        PublishSubject subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "io.reactivex.subjects.PublishSubject.create()");
        this.eventSubject = (PublishSubject)subject;
        // combineLatest yields (terms, privacy) pairs, emitting on every change of either flag
        // once both have emitted.
        Observable checks = Observables.INSTANCE.combineLatest(ObservableStateKt.toObservables(this.termsChecked), ObservableStateKt.toObservables(this.privacyChecked));
        Intrinsics.checkExpressionValueIsNotNull(checks, "Observables.combineLates\u2026vacyPolicyChecked.toRx())");
        this.combinedChecks = (Observable)checks;
        // The subscribe call has no observer of its own; the work happens in doOnNext, e.g. (true,
        // false) sets consentGiven to false and (true, true) sets it to true.
        this.combinedChecks.doOnNext((Consumer)(new Consumer() {
            @Override
            public void accept(Object value) {
                Pair pair = (Pair)value;
                consentGiven.set((Boolean)pair.getFirst() && (Boolean)pair.getSecond());
            }
        })).subscribe();

    }

   static {

      companion=new ConsentStateDefaults((byte)0);
      // Post-increment hands out 1000, 1001 and 1002 in line order, so accept, decline and reset
      // get those codes; reordering these lines swaps the codes.
      idCounter=1000;
      eventAccept=new NavigationEvent.ResultCodeEvent(idCounter++);
      eventDecline=new NavigationEvent.ResultCodeEvent(idCounter++);
      eventReset=new NavigationEvent.ResultCodeEvent(idCounter++);

   }

   public static final NavigationEvent.ResultCodeEvent getResetEvent() {
      return eventReset;
   }

   public static final NavigationEvent.ResultCodeEvent getDeclineEvent() {
      return eventDecline;
   }

   public static final NavigationEvent.ResultCodeEvent getAcceptEvent() {
      return eventAccept;
   }

   @Override
   public final Observable<NavigationEvent> navigationEvents() {return (Observable<NavigationEvent>) this.eventSubject;}

   /**
    * Every call pushes the same shared event instance.
    */
   public final void acceptPolicy() {this.eventSubject.onNext(eventAccept);}

   public final void declinePolicy() {this.eventSubject.onNext(eventDecline);}

   public final void resetPolicy() {this.eventSubject.onNext(eventReset);}

   public static final class ConsentStateDefaults {
      private ConsentStateDefaults() {
      }

      public ConsentStateDefaults(byte marker) {
         this();
      }
   }
}
