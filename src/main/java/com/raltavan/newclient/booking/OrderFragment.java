/*
 * Runs a seven-day booking grid where a customer picks a start among 32 half-hour cells from 8:00
 * to 23:30 and then sends an appointment. loadDaySlots turns each booking's start time and
 * duration into cell numbers and stores them in daySlots1 to daySlots7. A day tab click repaints
 * the grid with resetSlotStyles, greys that day's booked cells through enableSlots, and copies the
 * list into selectedSlots so a later clear can restore it. Cell clicks alternate on the parity of
 * selectionStep: an even step checks that slotSpan+1 cells from the tapped one are free and
 * highlights them, and an odd step clears the pick. The project chooser result sets slotSpan from
 * the summed course time, and the send button turns the chosen day and cell into a Date through
 * getSelectedDate before the appointment request.
 */
package com.raltavan.newclient.booking;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.raltavan.newclient.R;
import com.raltavan.newclient.activity.order.DeliverMessageActivity;
import com.raltavan.newclient.activity.order.MyOrderListActivity;
import com.raltavan.newclient.activity.project.ChooseProjectActivity;
import com.raltavan.newclient.base.BaseFragment;
import com.raltavan.newclient.event.OrderTabSelectedEvent;
import com.raltavan.newclient.model.Beautician;
import com.raltavan.newclient.model.ProjectItem;
import com.raltavan.newclient.util.DataUtils;
import com.raltavan.newclient.util.IntentUtil;
import com.raltavan.newclient.util.UiUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 顾客预约
 */
public class OrderFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener{
	/**
	 * Chosen day from 1 to 7, where 1 is today. getSelectedDate adds selectedDay-1 days, so 3
	 * means the day after tomorrow. The day tabs set it, and onPageShown sets it back to 1.
	 */
	int selectedDay = 1; 
	/**
	 * highlightDayTab reads its first seven children as RadioButtons. onCheckedChanged is
	 * registered on the group, while each button also gets a DayTabListener for clicks.
	 */
	RadioGroup dayRadioGroup;                     //预约日期选择Radio组
    private RadioButton dayButton1,dayButton2,dayButton3,dayButton4,dayButton5,dayButton6,dayButton7;
    /**
     * Four rows of eight cells. onClick reaches cell k in row (k-1)/8+1 at child index (k-1)%8, so
     * each row must hold its cells in tag order.
     */
    private LinearLayout timeSlotRow1,timeSlotRow2,timeSlotRow3,timeSlotRow4;
    /**
     * Holds one panel per day. showDayPanel reads its first seven children by index.
     */
    private LinearLayout tabParent;
    ArrayList<Integer> daySlots1 = new ArrayList<Integer>();     //存放第一天不可预约的时间格，固定4行8列的位置 
    /**
     * daySlots2 to daySlots7 hold the same kind of cell numbers for days 2 to 7, filled by
     * loadDaySlots from outer indexes 1 to 6. Overlapping bookings can repeat an entry, and a late
     * booking can add numbers above 32, which disableSlot ignores.
     */
    private ArrayList<Integer>  daySlots2 = new ArrayList<Integer>();
    private ArrayList<Integer>  daySlots3 = new ArrayList<Integer>();
    private ArrayList<Integer>  daySlots4 = new ArrayList<Integer>();
    private ArrayList<Integer>  daySlots5 = new ArrayList<Integer>();
    private ArrayList<Integer>  daySlots6 = new ArrayList<Integer>();
    private ArrayList<Integer>  daySlots7 = new ArrayList<Integer>();  

    ArrayList<Integer> selectedSlots = new ArrayList<Integer>();	//当前所选日期不可预约的时间格，取消选择时间段后用来恢复
    /**
     * getStartTimeParts reads cell k as hour 8+(k-1)/2, on the hour when k is odd and at half past
     * when k is even. So timeSlot1 is 8:00, timeSlot20 is 17:30 and timeSlot32 is 23:30. bindViews
     * stores k as each cell's plain tag.
     */
    private TextView timeSlot1,timeSlot2,timeSlot3,timeSlot4,timeSlot5,timeSlot6,timeSlot7,timeSlot8,
	        timeSlot9,timeSlot10,timeSlot11,timeSlot12,timeSlot13,timeSlot14,timeSlot15,timeSlot16,
	        timeSlot17,timeSlot18,timeSlot19,timeSlot20,timeSlot21,timeSlot22,timeSlot23,timeSlot24,
	        timeSlot25,timeSlot26,timeSlot27,timeSlot28,timeSlot29,timeSlot30,timeSlot31,timeSlot32;
    
	/**
	 * Starts as an empty Beautician. The chooser result with request code 1002 replaces it, but
	 * only with a non-null pick.
	 */
	Beautician beautician = new Beautician();
	/**
	 * Last value returned by the beautician chooser. It is copied into beautician only when
	 * non-null.
	 */
	Beautician pickedBeautician;
	/**
	 * Sum of getCourseDuration over selectedProjects, recomputed on each project result. slotSpan
	 * is derived from it.
	 */
	int totalDuration;			//项目总时长
	String avatarUrl;
	int touchDownY;
	int touchUpY;
	/**
	 * Set from the messageContent extra when the message screen returns request 100 with result
	 * 102.
	 */
	String deliverMessage;     //用户填写预约留言信息
	/**
	 * Counts the cells after the start cell, so a selection covers slotSpan+1 cells. For example,
	 * 60 minutes gives 2, so a pick at 10:00 highlights 10:00, 10:30 and 11:00.
	 */
	int slotSpan;				//预约项目时长跨时间格数
	String projectNames = "";		//用户选择项目名称
	/**
	 * Replaced by the list the project chooser returns. Its size gates cell clicks, the message
	 * screen and sending.
	 */
	List<ProjectItem> selectedProjects =  new ArrayList<ProjectItem>();	//用于用户预约时选择项目名称
	/**
	 * onClick sets this before opening the order list or the message screen. While it is true,
	 * onPageResumed skips relabelling and onPageShown skips the grid reset; onPageResumed then
	 * clears it.
	 */
	boolean launchingActivity = false;
	/**
	 * Starts true and becomes false whenever the project chooser answers with request 103, with or
	 * without data.
	 */
	boolean awaitingProjects = true;

	/**
	 * Like launchingActivity, keeps onPageShown from resetting the grid and selection while it is
	 * true.
	 */
	private boolean suppressReset = false;
	boolean resetOnResume = true;


	/**
     * 	设置第4~7天选项卡的日期标签
     */
	private void setupDayLabels() { 
		// One calendar is moved in place, first by three days and then by one day per pass, so the
		// four labels show today+3 to today+6. calendar.DATE is the static Calendar.DATE reached
		// through the instance.
		Calendar calendar = Calendar.getInstance();

		// i is the 0-based tab index, so only tabs 4 to 7 (indexes 3 to 6) get a label here.
		for (int i = 3; i < 7; i++) { 
			if (i == 3) { 
				calendar.add(calendar.DATE, i); 
			} else { 
				calendar.add(calendar.DATE, 1); 
			}
			// Calendar.MONTH counts from 0, hence the +1. add has already rolled over month and
			// year ends, so a label near a month's end shows the next month.
			int month = calendar.get(Calendar.MONTH) + 1; 
			int date = calendar.get(Calendar.DATE); 
			if (i == 3) { 
				views.id(R.id.order_rb4).text(month + "/" + date); 
			} else if (i == 4) { 
				views.id(R.id.order_rb5).text(month + "/" + date); 
			} else if (i == 5) { 
				views.id(R.id.order_rb6).text(month + "/" + date); 
			} else if (i == 6) { 
				views.id(R.id.order_rb7).text(month + "/" + date); 
			} 
		} 

		// Sent after the labels on every call. onPageResumed calls this method again unless a
		// screen opened from here is returning.
		views.request(new DefaultOrderCallback(this));
	}
    
    /*
     * 根据当前时间，把今天已经过去的时间格加入daySlots1中
     */
	void loadAvailableSlots(){
		// Appends today's past cells to daySlots1. At hour h from 8 to 23 it adds cells 1 to
		// 2(h-8)+1 before half past, and cells 1 to 2(h-8)+2 from half past, so the current
		// half-hour cell counts as past. At 9:15 it adds cells 1 to 3 (8:00, 8:30, 9:00); at 9:45
		// it also adds 4. Hours 0 to 7 match no case and add nothing.
		int hour,minute;
		Calendar calendar = Calendar.getInstance();
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
		
		// It neither clears daySlots1 nor skips entries already there, and loadDaySlots empties
		// the list. So these cells stay only if this runs after loadDaySlots. They show at the
		// next enableSlots(daySlots1).
		switch(hour){
			case 8: if(minute<30){
					   for(int i=0; i < 1; i++){ daySlots1.add(i+1);}}
					else{ for(int i=0; i < 2; i++){daySlots1.add(i+1); }}
				    break;
			case 9: if(minute < 30){
					   for(int i=0; i < 3; i++){daySlots1.add(i+1);}}
					else { for(int i=0; i < 4; i++){daySlots1.add(i+1);}}
					break;
			case 10:if(minute < 30){
						for(int i=0; i < 5; i++){daySlots1.add(i+1);}}
					else	{ for(int i=0; i < 6; i++){daySlots1.add(i+1);}}
					break;
			case 11:if(minute < 30){
						for(int i=0; i < 7; i++){daySlots1.add(i+1);}}
					else	{ for(int i=0; i < 8; i++){daySlots1.add(i+1);}}
					break;
			case 12:if(minute < 30){
						for(int i=0; i < 9; i++){daySlots1.add(i+1);}}
					else	{ for(int i=0; i < 10; i++){daySlots1.add(i+1);}}
					break;
			case 13:if(minute < 30){
						for(int i=0; i < 11; i++){daySlots1.add(i+1);}}
					else	{ for(int i=0; i < 12; i++){daySlots1.add(i+1);}}
					break;
			case 14:if(minute < 30){
						for(int i=0; i < 13; i++){daySlots1.add(i+1);}}
					else	{ for(int i=0; i < 14; i++){daySlots1.add(i+1);}}
					break;
			case 15:if(minute < 30){
						for(int i=0; i < 15; i++){daySlots1.add(i+1);}}
					else	{ for(int i=0; i < 16; i++){daySlots1.add(i+1);}}
					break;
			case 16:if(minute < 30){
						for(int i=0; i < 17; i++){daySlots1.add(i+1);}}
					else	{ for(int i=0; i < 18; i++){daySlots1.add(i+1);}}
					break;
			case 17:if(minute < 30){
						for(int i=0; i < 19; i++){daySlots1.add(i+1);}}
					else	{ for(int i=0; i < 20; i++){daySlots1.add(i+1);}}
					break;
			case 18:if(minute < 30){
						for(int i=0; i < 21; i++){daySlots1.add(i+1);}}
					else	{ for(int i=0; i < 22; i++){daySlots1.add(i+1);}}
					break;
			case 19:if(minute < 30){
						for(int i=0; i < 23; i++){daySlots1.add(i+1);}}
					else	{ for(int i=0; i < 24; i++){daySlots1.add(i+1);}}
					break;
			case 20:if(minute < 30){
						for(int i=0; i < 25; i++){daySlots1.add(i+1);}}
					else	{ for(int i=0; i < 26; i++){daySlots1.add(i+1);}}
					break;
			case 21:if(minute < 30){
					    for(int i=0; i < 27; i++){daySlots1.add(i+1);}}
					else	{ for(int i=0; i < 28; i++){daySlots1.add(i+1);}}
				    break;
			case 22:if(minute < 30){
					    for(int i=0; i < 29; i++){daySlots1.add(i+1);}}
					else	{ for(int i=0; i < 30; i++){daySlots1.add(i+1);}}
					break;
			case 23:if(minute < 30){
						for(int i=0; i < 31; i++){daySlots1.add(i+1);}}
					else	{ for(int i=0; i < 32; i++){daySlots1.add(i+1);}}
					break;
		}
	 }
	 
	/*
	 *  选择其他RB时，将时间框都重置为透明背景
	 */
	 final void resetSlotStyles(){
		 // Gives all 32 cells a fully transparent background and dark text, undoing both
		 // highlightSlots and the grey text from disableSlot. Clickability and the can_order tag
		 // are left alone, so enableSlots must follow to restore availability.
		 for(int i=1; i <= 32; i++){
			 switch(i){
			 case 1:timeSlot1.setBackgroundColor(Color.parseColor("#00000000"));
			 		timeSlot1.setTextColor(Color.parseColor("#222222"));
			 		break;
			 case 2:timeSlot2.setBackgroundColor(Color.parseColor("#00000000"));
				 	timeSlot2.setTextColor(Color.parseColor("#222222"));
				 	break;
			 case 3:timeSlot3.setBackgroundColor(Color.parseColor("#00000000"));
			 	 	timeSlot3.setTextColor(Color.parseColor("#222222"));
			    	break;
			 case 4:timeSlot4.setBackgroundColor(Color.parseColor("#00000000"));
			 		timeSlot4.setTextColor(Color.parseColor("#222222"));
			 		break;
			 case 5:timeSlot5.setBackgroundColor(Color.parseColor("#00000000"));
				 	timeSlot5.setTextColor(Color.parseColor("#222222"));
				 	break;
			 case 6:timeSlot6.setBackgroundColor(Color.parseColor("#00000000"));
				 	timeSlot6.setTextColor(Color.parseColor("#222222"));
				 	break;
			 case 7:timeSlot7.setBackgroundColor(Color.parseColor("#00000000"));
			 	 	timeSlot7.setTextColor(Color.parseColor("#222222"));
			    	break;
			 case 8:timeSlot8.setBackgroundColor(Color.parseColor("#00000000"));
			 		timeSlot8.setTextColor(Color.parseColor("#222222"));
			    	break;
			 case  9:timeSlot9.setBackgroundColor(Color.parseColor("#00000000"));
			 		 timeSlot9.setTextColor(Color.parseColor("#222222"));
			    	 break;
			case  10:timeSlot10.setBackgroundColor(Color.parseColor("#00000000"));
			 		 timeSlot10.setTextColor(Color.parseColor("#222222"));
			    	 break;
			case  11:timeSlot11.setBackgroundColor(Color.parseColor("#00000000"));
		 	         timeSlot11.setTextColor(Color.parseColor("#222222"));
		    	     break;
			case  12:timeSlot12.setBackgroundColor(Color.parseColor("#00000000"));
	 		         timeSlot12.setTextColor(Color.parseColor("#222222"));
	    	         break;
			case  13:timeSlot13.setBackgroundColor(Color.parseColor("#00000000"));
	 		         timeSlot13.setTextColor(Color.parseColor("#222222"));
	    	         break;
			case  14:timeSlot14.setBackgroundColor(Color.parseColor("#00000000"));
		  		 	 timeSlot14.setTextColor(Color.parseColor("#222222"));
		    		 break;
			case  15:timeSlot15.setBackgroundColor(Color.parseColor("#00000000"));
		 	         timeSlot15.setTextColor(Color.parseColor("#222222"));
		    	     break;
			case  16:timeSlot16.setBackgroundColor(Color.parseColor("#00000000"));
		 		     timeSlot16.setTextColor(Color.parseColor("#222222"));
		    		 break;
			case  17:timeSlot17.setBackgroundColor(Color.parseColor("#00000000"));
	 		 	 	 timeSlot17.setTextColor(Color.parseColor("#222222"));
	    			 break;
			case  18:timeSlot18.setBackgroundColor(Color.parseColor("#00000000"));
	 		 	 	 timeSlot18.setTextColor(Color.parseColor("#222222"));
	    			 break;
			case  19:timeSlot19.setBackgroundColor(Color.parseColor("#00000000"));
	 		 	 	 timeSlot19.setTextColor(Color.parseColor("#222222"));
	    			 break;
			case  20:timeSlot20.setBackgroundColor(Color.parseColor("#00000000"));
  		 	 	     timeSlot20.setTextColor(Color.parseColor("#222222"));
    		         break;
			case  21:timeSlot21.setBackgroundColor(Color.parseColor("#00000000"));
  		 	 	     timeSlot21.setTextColor(Color.parseColor("#222222"));
    		         break;
			case  22:timeSlot22.setBackgroundColor(Color.parseColor("#00000000"));
  		 	         timeSlot22.setTextColor(Color.parseColor("#222222"));
    		         break;
			case  23:timeSlot23.setBackgroundColor(Color.parseColor("#00000000"));
  		 	         timeSlot23.setTextColor(Color.parseColor("#222222"));
    		         break;
			case  24:timeSlot24.setBackgroundColor(Color.parseColor("#00000000"));
  		 	         timeSlot24.setTextColor(Color.parseColor("#222222"));
    		         break;
			case  25:timeSlot25.setBackgroundColor(Color.parseColor("#00000000"));
	 	 	         timeSlot25.setTextColor(Color.parseColor("#222222"));
		 		     break;
			case  26:timeSlot26.setBackgroundColor(Color.parseColor("#00000000"));
	 	 	         timeSlot26.setTextColor(Color.parseColor("#222222"));
		 		     break;			 	 				 			 		    				
			case  27:timeSlot27.setBackgroundColor(Color.parseColor("#00000000"));
	 	 	         timeSlot27.setTextColor(Color.parseColor("#222222"));
		 		     break;			 	 				 			 		    				
			case  28:timeSlot28.setBackgroundColor(Color.parseColor("#00000000"));
	 	 	         timeSlot28.setTextColor(Color.parseColor("#222222"));
		 		     break;			 	 				 			 		    				
			case  29:timeSlot29.setBackgroundColor(Color.parseColor("#00000000"));
	 	 	         timeSlot29.setTextColor(Color.parseColor("#222222"));
		 		     break;			 	 				 			 		    				
			case  30:timeSlot30.setBackgroundColor(Color.parseColor("#00000000"));
	 	 	         timeSlot30.setTextColor(Color.parseColor("#222222"));
		 		     break;			 	 				 			 		    				
			case  31:timeSlot31.setBackgroundColor(Color.parseColor("#00000000"));
	 	 	         timeSlot31.setTextColor(Color.parseColor("#222222"));
		 		     break;			 	 				 			 		    				
			case  32:timeSlot32.setBackgroundColor(Color.parseColor("#00000000"));
	 	 	         timeSlot32.setTextColor(Color.parseColor("#222222"));
		 		     break;			 	 				 			 		    				
			 }
		 }	 
	}
    	
    // 加载时间框点击事件
    private void bindSlotClicks(){					
		// Routes the send button and every cell to this fragment's onClick. The timeSlot fields
		// must already be set by bindViews, which createContentView calls first.
		views.id(R.id.order_fragment_send_order).clicked(this);
    	timeSlot1.setOnClickListener(this);
    	timeSlot2.setOnClickListener(this);	
    	timeSlot3.setOnClickListener(this);	
    	timeSlot4.setOnClickListener(this);
    	timeSlot5.setOnClickListener(this);
    	timeSlot6.setOnClickListener(this);
    	timeSlot7.setOnClickListener(this);
    	timeSlot8.setOnClickListener(this);
    	timeSlot9.setOnClickListener(this);
    	timeSlot10.setOnClickListener(this);
    	timeSlot11.setOnClickListener(this);
    	timeSlot12.setOnClickListener(this);
    	timeSlot13.setOnClickListener(this);
    	timeSlot14.setOnClickListener(this);
    	timeSlot15.setOnClickListener(this);
    	timeSlot16.setOnClickListener(this);
    	timeSlot17.setOnClickListener(this);
    	timeSlot18.setOnClickListener(this);
    	timeSlot19.setOnClickListener(this);
    	timeSlot20.setOnClickListener(this);
    	timeSlot21.setOnClickListener(this);
    	timeSlot22.setOnClickListener(this);
    	timeSlot23.setOnClickListener(this);
    	timeSlot24.setOnClickListener(this);
    	timeSlot25.setOnClickListener(this);
    	timeSlot26.setOnClickListener(this);
    	timeSlot27.setOnClickListener(this);
    	timeSlot28.setOnClickListener(this);
    	timeSlot29.setOnClickListener(this);
    	timeSlot30.setOnClickListener(this);
    	timeSlot31.setOnClickListener(this);
    	timeSlot32.setOnClickListener(this);
    }
    
     private int[] getStartTimeParts() {
  		// Returns {hour, minute} for selectedStartTag. Odd tags are on the hour and even tags at
  		// half past; tags 1 and 2 share hour 8, 3 and 4 share 9, and so on. So tag 20 gives {17,
  		// 30} and tag 31 gives {23, 0}.
  		int[] slotInfo = new int[2];
        // selectedStartTag must be non-null, because unboxing null throws; getSelectedDate checks
        // this before calling. A tag outside 1 to 32 leaves the hour at 0.
        if(selectedStartTag%2==0){
        	slotInfo[1] = 30;
        }else{
        	slotInfo[1] = 0;
        }
        switch(selectedStartTag){
		
		case 1  :
		case 2  : slotInfo[0] = 8;
					break;
		case 3  :
		case 4  : slotInfo[0] = 9;
			   		break;
		case 5  :
		case 6  : slotInfo[0] = 10;
					break;
		case 7  :
		case 8  : slotInfo[0] = 11;
					break;
		case 9  :
		case 10 : slotInfo[0] = 12;
					break;
		case 11 :
		case 12 : slotInfo[0] = 13;
					break;
		case 13 :
		case 14 : slotInfo[0] = 14;
					break;
		case 15 :
		case 16 : slotInfo[0] = 15;
					break;
		case 17 :
		case 18 : slotInfo[0] = 16;
					break;
		case 19 :
		case 20 : slotInfo[0] = 17;
					break;
		case 21 :
		case 22 : slotInfo[0] = 18;
					break;
		case 23 :
		case 24 : slotInfo[0] = 19;
					break;
		case 25 :
		case 26 : slotInfo[0] = 20;
					break;
		case 27 :
		case 28 : slotInfo[0] = 21;
					break;
		case 29 :
		case 30 : slotInfo[0] = 22;
					break;
		case 31 :
		case 32 :slotInfo[0] = 23;
					break;
        }
        return slotInfo;
    }
    
    /*		
     *  把指定的时间格置为不可预约
     */
    private void disableSlot(int which) {
		// Greys the cell's text and sets its can_order tag to false, which onClick and
		// allSlotsEnabled read; the background is kept. Numbers outside 1 to 32, such as the 33
		// addSlotsForTime gives for a late booking, match no case and are ignored.
		switch(which){
		case  1:timeSlot1.setTextColor(Color.parseColor("#e5e5e5"));
		         timeSlot1.setTag(R.id.can_order, false);
		         break;
		case  2:timeSlot2.setTextColor(Color.parseColor("#e5e5e5"));
		         timeSlot2.setTag(R.id.can_order, false);
		         break;
		case  3:timeSlot3.setTextColor(Color.parseColor("#e5e5e5"));
		         timeSlot3.setTag(R.id.can_order, false);
		         break;
		case  4:timeSlot4.setTextColor(Color.parseColor("#e5e5e5"));
		         timeSlot4.setTag(R.id.can_order, false);
		         break;	
		case  5:timeSlot5.setTextColor(Color.parseColor("#e5e5e5"));
		         timeSlot5.setTag(R.id.can_order, false);
		         break;	
		case  6:timeSlot6.setTextColor(Color.parseColor("#e5e5e5"));
		        timeSlot6.setTag(R.id.can_order, false);
		        break;				
		case  7:timeSlot7.setTextColor(Color.parseColor("#e5e5e5"));
		        timeSlot7.setTag(R.id.can_order, false);
		        break;			
		case  8:timeSlot8.setTextColor(Color.parseColor("#e5e5e5"));
  		        timeSlot8.setTag(R.id.can_order, false);
  		        break;		
		case  9:timeSlot9.setTextColor(Color.parseColor("#e5e5e5"));
		        timeSlot9.setTag(R.id.can_order, false);
		        break;  		 	 		 			 		    				
		case 10:timeSlot10.setTextColor(Color.parseColor("#e5e5e5"));
		        timeSlot10.setTag(R.id.can_order, false);
		        break;
		case 11:timeSlot11.setTextColor(Color.parseColor("#e5e5e5"));
		         timeSlot11.setTag(R.id.can_order, false);
		         break;			 	 		 			 		    							 	 		 			 		    		
		case 12:timeSlot12.setTextColor(Color.parseColor("#e5e5e5"));
  		        timeSlot12.setTag(R.id.can_order, false);
  		        break;  		 	 		 			 		    								 	 		 			 		    		
		case 13:timeSlot13.setTextColor(Color.parseColor("#e5e5e5"));
  		        timeSlot13.setTag(R.id.can_order, false);
  		        break;  		 	 		 			 		    								 	 		 			 		    									 	 		 			 		    	
		case 14:timeSlot14.setTextColor(Color.parseColor("#e5e5e5"));
  		        timeSlot14.setTag(R.id.can_order, false);
  		        break;  		 	 		 			 		    				
		case 15:timeSlot15.setTextColor(Color.parseColor("#e5e5e5"));
  		        timeSlot15.setTag(R.id.can_order, false);
  		        break;  		 	 		 			 		    				
		case 16:timeSlot16.setTextColor(Color.parseColor("#e5e5e5"));
  		        timeSlot16.setTag(R.id.can_order, false);
  		        break;  
		case 17:timeSlot17.setTextColor(Color.parseColor("#e5e5e5"));
		         timeSlot17.setTag(R.id.can_order, false);
		         break;  		 	 		 			 		    				
		case 18:timeSlot18.setTextColor(Color.parseColor("#e5e5e5"));
		        timeSlot18.setTag(R.id.can_order, false);
		        break;  		 			 		 			 		    				
		case 19:timeSlot19.setTextColor(Color.parseColor("#e5e5e5"));
		        timeSlot19.setTag(R.id.can_order, false);
		        break;  		 			 		 			 		    				
		case 20:timeSlot20.setTextColor(Color.parseColor("#e5e5e5"));
		        timeSlot20.setTag(R.id.can_order, false);
		        break;  		 			 		 			 		    				
	    case 21:timeSlot21.setTextColor(Color.parseColor("#e5e5e5"));
		        timeSlot21.setTag(R.id.can_order, false);
		        break;  		 			 		 			 		    				
		case 22:timeSlot22.setTextColor(Color.parseColor("#e5e5e5"));		 
		        timeSlot22.setTag(R.id.can_order, false);
		        break;  		 			 		 			 		    				
		case 23:timeSlot23.setTextColor(Color.parseColor("#e5e5e5"));      
		        timeSlot23.setTag(R.id.can_order, false);
		        break;  		 			 		 		    			
		case 24:timeSlot24.setTextColor(Color.parseColor("#e5e5e5"));        
		        timeSlot24.setTag(R.id.can_order, false);
		        break;  		 			 		 			 		    				
		case 25:timeSlot25.setTextColor(Color.parseColor("#e5e5e5"));      
		        timeSlot25.setTag(R.id.can_order, false);
		        break;  		 			 		 			 		    				
		case 26:timeSlot26.setTextColor(Color.parseColor("#e5e5e5"));      
		        timeSlot26.setTag(R.id.can_order, false);
		        break;  		 			 		 			 		    				
		case 27:timeSlot27.setTextColor(Color.parseColor("#e5e5e5"));    
		        timeSlot27.setTag(R.id.can_order, false);
		        break;  		 			 		 			 		    				
		case 28:timeSlot28.setTextColor(Color.parseColor("#e5e5e5"));
		        timeSlot28.setTag(R.id.can_order, false);
		        break;  		 			 		 			 		    				
		case 29:timeSlot29.setTextColor(Color.parseColor("#e5e5e5"));
		        timeSlot29.setTag(R.id.can_order, false);
		        break;  		 			 		 			 		    				
		case 30:timeSlot30.setTextColor(Color.parseColor("#e5e5e5"));
		        timeSlot30.setTag(R.id.can_order, false);
		        break;  		 			 		 			 		    				
		case 31:timeSlot31.setTextColor(Color.parseColor("#e5e5e5"));
		        timeSlot31.setTag(R.id.can_order, false);
		        break;  		 			 		 			 		    				
		case 32:timeSlot32.setTextColor(Color.parseColor("#e5e5e5"));
		        timeSlot32.setTag(R.id.can_order, false);
		        break;  		 			 		 			 		    				
		}		
    }
    
    /**
     * Inclusive range from..to, so highlightSlots(10, 12) colours three cells. can_order is not
     * changed.
     */
    private void highlightSlots(int from,int to) {
		// onClick only calls this after checking nTag+slotSpan is at most 32, and values outside 1
		// to 32 match no case. The highlight uses the same grey text as disableSlot, but can_order
		// stays true, so the tag, not the colour, tells booked cells from picked ones.
		for(int i=from; i <= to; i++){
			 switch(i){
			 case 1:timeSlot1.setBackgroundColor(Color.parseColor("#b39851"));
			 		timeSlot1.setTextColor(Color.parseColor("#e5e5e5"));
			 		break;
			 case 2:timeSlot2.setBackgroundColor(Color.parseColor("#b39851"));
				 	timeSlot2.setTextColor(Color.parseColor("#e5e5e5"));
				 	break;
			 case 3:timeSlot3.setBackgroundColor(Color.parseColor("#b39851"));
			 	 	timeSlot3.setTextColor(Color.parseColor("#e5e5e5"));
			    	break;
			 case 4:timeSlot4.setBackgroundColor(Color.parseColor("#b39851"));
			 		timeSlot4.setTextColor(Color.parseColor("#e5e5e5"));
			 		break;
			 case 5:timeSlot5.setBackgroundColor(Color.parseColor("#b39851"));
				 	timeSlot5.setTextColor(Color.parseColor("#e5e5e5"));
				 	break;
			 case 6:timeSlot6.setBackgroundColor(Color.parseColor("#b39851"));
				 	timeSlot6.setTextColor(Color.parseColor("#e5e5e5"));
				 	break;
			 case 7:timeSlot7.setBackgroundColor(Color.parseColor("#b39851"));
			 	 	timeSlot7.setTextColor(Color.parseColor("#e5e5e5"));
			    	break;
			 case 8:timeSlot8.setBackgroundColor(Color.parseColor("#b39851"));
			 		timeSlot8.setTextColor(Color.parseColor("#e5e5e5"));
			    	break;
			 case  9:timeSlot9.setBackgroundColor(Color.parseColor("#b39851"));
			 		 timeSlot9.setTextColor(Color.parseColor("#e5e5e5"));
			    	 break;
			case  10:timeSlot10.setBackgroundColor(Color.parseColor("#b39851"));
			 		 timeSlot10.setTextColor(Color.parseColor("#e5e5e5"));
			    	 break;
			case  11:timeSlot11.setBackgroundColor(Color.parseColor("#b39851"));
		 	         timeSlot11.setTextColor(Color.parseColor("#e5e5e5"));
		    	     break;
			case  12:timeSlot12.setBackgroundColor(Color.parseColor("#b39851"));
	 		         timeSlot12.setTextColor(Color.parseColor("#e5e5e5"));
	    	         break;
			case  13:timeSlot13.setBackgroundColor(Color.parseColor("#b39851"));
	 		         timeSlot13.setTextColor(Color.parseColor("#e5e5e5"));
	    	         break;
			case  14:timeSlot14.setBackgroundColor(Color.parseColor("#b39851"));
		  		 	 timeSlot14.setTextColor(Color.parseColor("#e5e5e5"));
		    		 break;
			case  15:timeSlot15.setBackgroundColor(Color.parseColor("#b39851"));
		 	         timeSlot15.setTextColor(Color.parseColor("#e5e5e5"));
		    	     break;
			case  16:timeSlot16.setBackgroundColor(Color.parseColor("#b39851"));
		 		     timeSlot16.setTextColor(Color.parseColor("#e5e5e5"));
		    		 break;
			case  17:timeSlot17.setBackgroundColor(Color.parseColor("#b39851"));
	 		 	 	 timeSlot17.setTextColor(Color.parseColor("#e5e5e5"));
	    			 break;
			case  18:timeSlot18.setBackgroundColor(Color.parseColor("#b39851"));
	 		 	 	 timeSlot18.setTextColor(Color.parseColor("#e5e5e5"));
	    			 break;
			case  19:timeSlot19.setBackgroundColor(Color.parseColor("#b39851"));
	 		 	 	 timeSlot19.setTextColor(Color.parseColor("#e5e5e5"));
	    			 break;
			case  20:timeSlot20.setBackgroundColor(Color.parseColor("#b39851"));
  		 	 	     timeSlot20.setTextColor(Color.parseColor("#e5e5e5"));
    		         break;
			case  21:timeSlot21.setBackgroundColor(Color.parseColor("#b39851"));
  		 	 	     timeSlot21.setTextColor(Color.parseColor("#e5e5e5"));
    		         break;
			case  22:timeSlot22.setBackgroundColor(Color.parseColor("#b39851"));
  		 	         timeSlot22.setTextColor(Color.parseColor("#e5e5e5"));
    		         break;
			case  23:timeSlot23.setBackgroundColor(Color.parseColor("#b39851"));
  		 	         timeSlot23.setTextColor(Color.parseColor("#e5e5e5"));
    		         break;
			case  24:timeSlot24.setBackgroundColor(Color.parseColor("#b39851"));
  		 	         timeSlot24.setTextColor(Color.parseColor("#e5e5e5"));
    		         break;
			case  25:timeSlot25.setBackgroundColor(Color.parseColor("#b39851"));
	 	 	         timeSlot25.setTextColor(Color.parseColor("#e5e5e5"));
		 		     break;
			case  26:timeSlot26.setBackgroundColor(Color.parseColor("#b39851"));
	 	 	         timeSlot26.setTextColor(Color.parseColor("#e5e5e5"));
		 		     break;			 	 				 			 		    				
			case  27:timeSlot27.setBackgroundColor(Color.parseColor("#b39851"));
	 	 	         timeSlot27.setTextColor(Color.parseColor("#e5e5e5"));
		 		     break;			 	 				 			 		    				
			case  28:timeSlot28.setBackgroundColor(Color.parseColor("#b39851"));
	 	 	         timeSlot28.setTextColor(Color.parseColor("#e5e5e5"));
		 		     break;			 	 				 			 		    				
			case  29:timeSlot29.setBackgroundColor(Color.parseColor("#b39851"));
	 	 	         timeSlot29.setTextColor(Color.parseColor("#e5e5e5"));
		 		     break;			 	 				 			 		    				
			case  30:timeSlot30.setBackgroundColor(Color.parseColor("#b39851"));
	 	 	         timeSlot30.setTextColor(Color.parseColor("#e5e5e5"));
		 		     break;			 	 				 			 		    				
			case  31:timeSlot31.setBackgroundColor(Color.parseColor("#b39851"));
	 	 	         timeSlot31.setTextColor(Color.parseColor("#e5e5e5"));
		 		     break;			 	 				 			 		    				
			case  32:timeSlot32.setBackgroundColor(Color.parseColor("#b39851"));
	 	 	         timeSlot32.setTextColor(Color.parseColor("#e5e5e5"));
		 		     break;			 	 				 			 		    				
			 }
		 }
    	
    }

	//初始化各美容师被预约的时间格(最早到最晚)
	 private void addSlotsForTime(String hour,String minute,int n,ArrayList<Integer> daySlots) {
		// The start cell is 2(h-8)+1 for HH:00, plus one for HH:30, and n+1 cells are added from
		// there, so the range includes the cell the booking ends in. For "11", "00" and n=3 it
		// adds 7, 8, 9 and 10. The hour must be a two-digit string from "08" to "23"; any other
		// string, such as "8", adds nothing. A minute other than "30" counts as on the hour.
		switch(hour){
		case "08":if(("30").equals(minute)){
					for(int j=0;j<=n;j++){daySlots.add(j+2);}
			      }else{
			    	for(int j=0;j<=n;j++){daySlots.add(j+1);}  
			      }			  
			      break;
		case "09":if(("30").equals(minute)){
					for(int j=0;j<=n;j++){daySlots.add(j+4);}
				  }else{
					for(int j=0;j<=n;j++){daySlots.add(j+3);}  
				  }					  
				  break;
		case "10":if(("30").equals(minute)){
					for(int j=0;j <= n;j++){daySlots.add(j+6);}
				  }else{
					for(int j=0;j<=n;j++){daySlots.add(j+5);}  
				  }
				  break;	  
		case "11":if(("30").equals(minute)){
					for(int j=0;j <= n;j++){ daySlots.add(j+8); }
				  }else{
					for(int j=0;j<=n;j++){daySlots.add(j+7);}  
				  }
				  break;		  
		case "12":if(("30").equals(minute)){
					for(int j=0;j <= n;j++){ daySlots.add(j+10); }
				  }else{
					for(int j=0;j<=n;j++){daySlots.add(j+9);}  
				  }
				  break;
		case "13":if(("30").equals(minute)){
					for(int j=0;j <= n;j++){ daySlots.add(j+12); }
				  }else{
					for(int j=0;j<=n; j++){daySlots.add(j+11); }  
				  }
				  break;
		case "14":if(("30").equals(minute)){
					for(int j=0;j <= n; j++){ daySlots.add(j+14); }
				  }else{
					for(int j=0;j<=n; j++){daySlots.add(j+13); }  
				  }
				  break;
		case "15":if(("30").equals(minute)){
					for(int j=0;j <= n; j++){ daySlots.add(j+16); }
				  }else{
					for(int j=0; j<= n; j++){daySlots.add(j+15); }  
				  }
				  break;
		case "16":if(("30").equals(minute)){
					for(int j=0;j <= n; j++){ daySlots.add(j+18); }
				  }else{
					for(int j=0; j<= n; j++){daySlots.add(j+17); }  
				  }
				  break;
		case "17":if(("30").equals(minute)){
					for(int j=0;j <= n; j++){ daySlots.add(j+20); }
				  }else{
					for(int j=0; j<= n; j++){daySlots.add(j+19); }  
				  }
				  break;
		case "18":if(("30").equals(minute)){
					for(int j=0;j <= n; j++){ daySlots.add(j+22); }
				  }else{
					for(int j=0; j<= n; j++){daySlots.add(j+21); }  
				  }
				  break;
		case "19":if(("30").equals(minute)){
					for(int j=0;j <= n; j++){ daySlots.add(j+24); }
				  }else{
					for(int j=0; j<= n; j++){daySlots.add(j+23); }  
				  }
				  break;
		case "20":if(("30").equals(minute)){
					for(int j=0;j <= n; j++){ daySlots.add(j+26); }
				  }else{
					for(int j=0; j <= n; j++){daySlots.add(j+25); }  
				  }
				  break;
		case "21":if(("30").equals(minute)){
						for(int j=0;j <= n; j++){ daySlots.add(j+28); }
					  }else{
						for(int j=0; j<= n; j++){daySlots.add(j+27); }  
					  }
					  break;
		case "22":if(("30").equals(minute)){
						for(int j=0;j <= n; j++){ daySlots.add(j+30); }
					  }else{
						for(int j=0; j<= n; j++){daySlots.add(j+29); }  
					  }
					  break;
		case "23":if(("30").equals(minute)){
						// A 23:30 start begins at 32, and each further cell falls past the grid;
						// disableSlot drops those numbers later.
						for(int j=0;j <= n; j++){ daySlots.add(j+32); }
					  }else{
						for(int j=0; j<= n; j++){daySlots.add(j+31); }  
					  }
					  break;	
				  
		}		  

	}
	/**
     * 加载已被预约的时间框（该美容师接的订单预约的所有时间段）[8:00-23:00]
     */
  	void loadDaySlots(ArrayList<ArrayList<HashMap<String, String>>> slotsArr) {
		// All seven lists are emptied first, so each call replaces their whole contents, including
		// past cells that loadAvailableSlots put into daySlots1.
		daySlots1.clear();
		daySlots2.clear();
		daySlots3.clear();
		daySlots4.clear();
		daySlots5.clear();
		daySlots6.clear();
		daySlots7.clear();
		// 某个美容师预约的所有时间[日期,每天对应的每一条预约时间(可能有几条预约)]
  		for(int i=0; i < slotsArr.size(); i++){
  			// 所在日期所有预约时间
  			ArrayList<HashMap<String,String>> dayArr = slotsArr.get(i);
  			// An empty day only clears its list again, which the clears above have already done.
  			// An outer index beyond 6 matches no case in either switch, so that day is skipped.
  			if(dayArr.size() == 0){
  	  			switch(i){
  	  			case 0:daySlots1.clear();
  	  				   break;
  	  			case 1:daySlots2.clear();
  	  				   break;
  	  			case 2:daySlots3.clear();
  	  				   break;
  	  			case 3:daySlots4.clear();
  	  				   break;
  	  			case 4:daySlots5.clear();
  	  				   break;
  	  			case 5:daySlots6.clear();
  	  				   break;
  	  			case 6:daySlots7.clear();
  	  				   break;
  	  			}
  			}else{
  	  			// 当天对应的每一条预约时间
  	  			for(int k = 0;k <dayArr.size(); k++){
  	  				// 获取实际预约的每条时间段[{startTime:12:00,duration:60},{startTime:11:00,duration:90},...]
  	  				HashMap<String,String> booking = dayArr.get(k);
  	            	// Each booking map needs "startTime" as "HH:mm" and "duration" in minutes. A
  	            	// missing startTime throws NullPointerException at split; a missing or
  	            	// non-numeric duration throws NumberFormatException.
  	            	String startTime = booking.get("startTime");
  	    			// Integer division: 90 minutes gives 3 and 45 gives 1. addSlotsForTime then
  	    			// marks n+1 cells from the start.
  	    			int n = Integer.parseInt(booking.get("duration"))/30;
  	    			String[] timeSlotArr = startTime.split(":");
  	      			String hour = timeSlotArr[0];
  	      			String minute = timeSlotArr[1];
  	      			// Any non-zero minute is treated as half past, so 12:15 and 12:45 both map to
  	      			// the 12:30 cell. A non-numeric minute throws NumberFormatException.
  	      			if(!((0) == Integer.parseInt(minute)))
  	      					minute = "30";
  	      			// The outer index i is the day offset: 0 fills daySlots1 for today, and 6
  	      			// fills daySlots7.
  	      			switch(i){
  	      			case 0:
  	      				addSlotsForTime(hour,minute, n,daySlots1);
  						break;
  	      			case 1:
  	      				addSlotsForTime(hour,minute, n,daySlots2);
  	 					break;
  	      			case 2:
  	      				addSlotsForTime(hour,minute, n,daySlots3);
  	 					break;
  	      			case 3:
  	      				addSlotsForTime(hour,minute, n,daySlots4);
  	 					break;
  	      			case 4:
  	      				addSlotsForTime(hour,minute, n,daySlots5);
  	 					break;
  	      			case 5:
  	      				addSlotsForTime(hour,minute, n,daySlots6);
  	 					break;
  	      			case 6:
  	      				addSlotsForTime(hour,minute, n,daySlots7);
  	 					break;
  	      			}
  	            }
  			}  
        }
    }
    void enableSlots(Object[] slots) {
  		// Makes every cell clickable and bookable, then greys each number in slots through
  		// disableSlot. Free cells keep whatever colours they had, so an old highlight survives
  		// unless resetSlotStyles ran first.
  		timeSlot1.setClickable(true);
  		timeSlot2.setClickable(true);
  		timeSlot3.setClickable(true);
  		timeSlot4.setClickable(true);
  		timeSlot5.setClickable(true);
  		timeSlot6.setClickable(true);
  		timeSlot7.setClickable(true);
  		timeSlot8.setClickable(true);
  		timeSlot9.setClickable(true);
  		timeSlot10.setClickable(true);
  		timeSlot11.setClickable(true);
  		timeSlot12.setClickable(true);
  		timeSlot13.setClickable(true);
  		timeSlot14.setClickable(true);
  		timeSlot15.setClickable(true);
  		timeSlot16.setClickable(true);
  		timeSlot17.setClickable(true);
  		timeSlot18.setClickable(true);
  		timeSlot19.setClickable(true);
  		timeSlot20.setClickable(true);
  		timeSlot21.setClickable(true);
  		timeSlot22.setClickable(true);
  		timeSlot23.setClickable(true);
  		timeSlot24.setClickable(true);
  		timeSlot25.setClickable(true);
  		timeSlot26.setClickable(true);
  		timeSlot27.setClickable(true);
  		timeSlot28.setClickable(true);
  		timeSlot29.setClickable(true);
  		timeSlot30.setClickable(true);
  		timeSlot31.setClickable(true);
  		timeSlot32.setClickable(true);
  		
  		timeSlot1.setTag(R.id.can_order, true);
  		timeSlot2.setTag(R.id.can_order, true);
  		timeSlot3.setTag(R.id.can_order, true);
  		timeSlot4.setTag(R.id.can_order, true);
  		timeSlot5.setTag(R.id.can_order, true);
  		timeSlot6.setTag(R.id.can_order, true);
  		timeSlot7.setTag(R.id.can_order, true);
  		timeSlot8.setTag(R.id.can_order, true);
  		timeSlot9.setTag(R.id.can_order, true);
  		timeSlot10.setTag(R.id.can_order, true);
  		timeSlot11.setTag(R.id.can_order, true);
  		timeSlot12.setTag(R.id.can_order, true);
  		timeSlot13.setTag(R.id.can_order, true);
  		timeSlot14.setTag(R.id.can_order, true);
  		timeSlot15.setTag(R.id.can_order, true);
  		timeSlot16.setTag(R.id.can_order, true);
  		timeSlot17.setTag(R.id.can_order, true);
  		timeSlot18.setTag(R.id.can_order, true);
  		timeSlot19.setTag(R.id.can_order, true);
  		timeSlot20.setTag(R.id.can_order, true);
  		timeSlot21.setTag(R.id.can_order, true);
  		timeSlot22.setTag(R.id.can_order, true);
  		timeSlot23.setTag(R.id.can_order, true);
  		timeSlot24.setTag(R.id.can_order, true);
  		timeSlot25.setTag(R.id.can_order, true);
  		timeSlot26.setTag(R.id.can_order, true);
  		timeSlot27.setTag(R.id.can_order, true);
  		timeSlot28.setTag(R.id.can_order, true);
  		timeSlot29.setTag(R.id.can_order, true);
  		timeSlot30.setTag(R.id.can_order, true);
  		timeSlot31.setTag(R.id.can_order, true);
  		timeSlot32.setTag(R.id.can_order, true);
        // Each element is cast to Integer, so slots must come from a list of Integers, as the
        // daySlots lists and selectedSlots are. Repeated numbers are harmless because disableSlot
        // just sets the same colour and tag again.
        for (Object n : slots) {disableSlot((Integer)n);}
    }
  
    /**
     * 判断传入的时间框是否都可预约
     */
  	private boolean allSlotsEnabled(View ...views) {
		// Returns false if any view's can_order tag is false, and true otherwise, including for an
		// empty array. Every view must be non-null and carry a Boolean can_order tag, which only
		// enableSlots and disableSlot set; a missing tag is unboxed from null and throws. The
		// parameter views hides the fragment's views helper inside this method.
		boolean flag = true;
  		for(int i=0;i<views.length;i++){
  			if (!((Boolean)views[i].getTag(R.id.can_order))){
  				flag = (Boolean) views[i].getTag(R.id.can_order);
  			}
  		}
  		return flag;
  	}
  	
    /**
     * 获取当前选中"天"和"起始时间"所对应的 公元日期和24小时
     */
  	Date getSelectedDate(int selectedDay) {
  		// The parameter hides the field of the same name; onClick passes the field. The calendar
  		// starts from now, moves selectedDay-1 days ahead, then takes hour and minute from
  		// getStartTimeParts and sets seconds to zero. So selectedDay 3 with tag 20 gives the day
  		// after tomorrow at 17:30.
  		Calendar calendar = Calendar.getInstance();
  		calendar.add(Calendar.DATE, selectedDay-1);
          Date date = null;
  		// With no start chosen it shows a toast and returns null, and onClick then sends nothing.
  		if(selectedStartTag != null){
              int[] timeParts = getStartTimeParts();
              int startHour = timeParts[0];
              int startMinute = timeParts[1];
              calendar.set(Calendar.HOUR_OF_DAY, startHour);
              calendar.set(Calendar.MINUTE, startMinute);
              calendar.set(Calendar.SECOND, 00);
              date = calendar.getTime();
  		}else{
  			UiUtils.showToast(getActivity(),"您还没有选择预约时间！");
  		}
          return date;
  	}
  
  	//绑定选择美容师，预约项目，预约时间选择框等相关控件
  	private void bindViews(View view) {
  		// The timeSlot and row fields assigned below are used later by bindSlotClicks, every grid
  		// method and onClick, so this has to run before any of them.
  		views.id(R.id.fragment_order_to_myOrder_tv).clicked(this);
  		DayTabListener dayTabListener = new DayTabListener();
  		views.id(R.id.fragment_order_choose_project_ll).clicked(this);
  		timeSlotRow1 =(LinearLayout) view.findViewById(R.id.ll1);
  		timeSlotRow2 =(LinearLayout) view.findViewById(R.id.ll2);
  		timeSlotRow3 =(LinearLayout) view.findViewById(R.id.ll3);
  		timeSlotRow4 =(LinearLayout) view.findViewById(R.id.ll4);
  		tabParent = (LinearLayout) view.findViewById(R.id.tab_parent);
  		timeSlot1 = (TextView)view.findViewById(R.id.tv1);
  		timeSlot2 = (TextView)view.findViewById(R.id.tv2);  
  		timeSlot3 = (TextView)view.findViewById(R.id.tv3); 
  		timeSlot4 = (TextView)view.findViewById(R.id.tv4);
  		timeSlot5 = (TextView)view.findViewById(R.id.tv5);
  		timeSlot6 = (TextView)view.findViewById(R.id.tv6);
  		timeSlot7 = (TextView)view.findViewById(R.id.tv7);
  		timeSlot8 = (TextView)view.findViewById(R.id.tv8);
  		timeSlot9 = (TextView)view.findViewById(R.id.tv9);
  		timeSlot10 = (TextView)view.findViewById(R.id.tv10);
  		timeSlot11 = (TextView)view.findViewById(R.id.tv11);
  		timeSlot12 = (TextView)view.findViewById(R.id.tv12);
  		timeSlot13 = (TextView)view.findViewById(R.id.tv13);
  		timeSlot14 = (TextView)view.findViewById(R.id.tv14);
  		timeSlot15 = (TextView)view.findViewById(R.id.tv15);
  		timeSlot16 = (TextView)view.findViewById(R.id.tv16);
  		timeSlot17 = (TextView)view.findViewById(R.id.tv17);
  		timeSlot18 = (TextView)view.findViewById(R.id.tv18);
  		timeSlot19 = (TextView)view.findViewById(R.id.tv19);
  		timeSlot20 = (TextView)view.findViewById(R.id.tv20);
  		timeSlot21 = (TextView)view.findViewById(R.id.tv21);
  		timeSlot22 = (TextView)view.findViewById(R.id.tv22);
  		timeSlot23 = (TextView)view.findViewById(R.id.tv23);
  		timeSlot24 = (TextView)view.findViewById(R.id.tv24);
  		timeSlot25 = (TextView)view.findViewById(R.id.tv25);
  		timeSlot26 = (TextView)view.findViewById(R.id.tv26);
  		timeSlot27 = (TextView)view.findViewById(R.id.tv27);
  		timeSlot28 = (TextView)view.findViewById(R.id.tv28);
  		timeSlot29 = (TextView)view.findViewById(R.id.tv29);
  		timeSlot30 = (TextView)view.findViewById(R.id.tv30);
  		timeSlot31 = (TextView)view.findViewById(R.id.tv31);
  		timeSlot32 = (TextView)view.findViewById(R.id.tv32);
  		// rb1 is checked before the change listener is attached, so this first check does not call
  		// onCheckedChanged.
  		dayRadioGroup = (RadioGroup) views.id(R.id.order_radioGroup).getView();
  		dayRadioGroup.check(R.id.order_rb1);
  		dayRadioGroup.setOnCheckedChangeListener(this);
  		// Each tab gets a DayTabListener for clicks on top of the group's onCheckedChanged. Only
  		// the click path reloads the grid and selectedSlots.
  		dayButton1 = (RadioButton) views.id(R.id.order_rb1).clicked(dayTabListener).getView();
  		dayButton2 = (RadioButton) views.id(R.id.order_rb2).clicked(dayTabListener).getView();
  		dayButton3 = (RadioButton) views.id(R.id.order_rb3).clicked(dayTabListener).getView();
  		dayButton4 = (RadioButton) views.id(R.id.order_rb4).clicked(dayTabListener).getView();
  		dayButton5 = (RadioButton) views.id(R.id.order_rb5).clicked(dayTabListener).getView();
  		dayButton6 = (RadioButton) views.id(R.id.order_rb6).clicked(dayTabListener).getView();
  		dayButton7 = (RadioButton) views.id(R.id.order_rb7).clicked(dayTabListener).getView();
  		views.id(R.id.fragment_order_deliver_message_tv).clicked(this);
  		// Not focusable, so the project field only shows the text written from the chooser result.
  		views.id(R.id.fragment_order_project_name_et).getEditText().setFocusable(false);
  		// These plain Integer tags are how onClick tells a cell from other views. They sit beside
  		// the keyed can_order tag that enableSlots and disableSlot manage.
  		timeSlot1.setTag(1);
  		timeSlot2.setTag(2);
  		timeSlot3.setTag(3);
  		timeSlot4.setTag(4); 
  		timeSlot5.setTag(5);
  		timeSlot6.setTag(6);
  		timeSlot7.setTag(7);
  		timeSlot8.setTag(8); 
  		timeSlot9.setTag(9);
  		timeSlot10.setTag(10);
  		timeSlot11.setTag(11);
  		timeSlot12.setTag(12); 
  		timeSlot13.setTag(13);
  		timeSlot14.setTag(14);
  		timeSlot15.setTag(15);
  		timeSlot16.setTag(16); 
  		timeSlot17.setTag(17);
  		timeSlot18.setTag(18);
  		timeSlot19.setTag(19);
  		timeSlot20.setTag(20); 
  		timeSlot21.setTag(21);
  		timeSlot22.setTag(22);
  		timeSlot23.setTag(23);
  		timeSlot24.setTag(24); 
  		timeSlot25.setTag(25);
  		timeSlot26.setTag(26);
  		timeSlot27.setTag(27);
  		timeSlot28.setTag(28); 
  		timeSlot29.setTag(29);
  		timeSlot30.setTag(30);
  		timeSlot31.setTag(31);
  		timeSlot32.setTag(32);
  		
  		views.id(R.id.beautician_container).getView().setOnTouchListener(new BeauticianTouchListener(this));
		views.id(R.id.beautician_avatar).clicked(new BeauticianClickListener(this));
  	}
  		/**
  		 * Handles clicks on the day tabs. resetSlotStyles must come before enableSlots so the grey
  		 * text of booked cells survives. The day's bookings are copied into selectedSlots so
  		 * clearing a selection can restore them. A start chosen on the day left is dropped.
  		 */
  		private class DayTabListener implements View.OnClickListener {
  			@Override
  			public void onClick(View v) {
  				// Switching day always drops the pick, and step 0 makes the next cell click choose
  				// a start.
  				selectedStartTag = null;
  				selectionStep = 0;
  				switch (v.getId()) {
  					case R.id.order_rb1:
  						// Update the selected day
  						selectedDay = 1;
  						resetSlotStyles();
  						enableSlots(daySlots1.toArray());
  						selectedSlots.clear();
  						selectedSlots.addAll(daySlots1);
  						dayButton1.setChecked(true);
  						// showDayPanel and highlightDayTab take the 0-based index, one less than
  						// selectedDay.
  						showDayPanel(0);
  						highlightDayTab(0);
  						break;
  					case R.id.order_rb2:
  						// Update the selected day
  						selectedDay = 2;
  						resetSlotStyles();
  						enableSlots(daySlots2.toArray());
  						selectedSlots.clear();
  						selectedSlots.addAll(daySlots2);// 把美容师预约过的时间段保存到selectedSlots
  						dayButton2.setChecked(true);
  						showDayPanel(1);
  						highlightDayTab(1);
  						break;
  					case R.id.order_rb3:
  						// Update the selected day
  						selectedDay = 3;
  						resetSlotStyles();
  						enableSlots(daySlots3.toArray());
  						selectedSlots.clear();
  						selectedSlots.addAll(daySlots3);// 把美容师预约过的时间段保存到selectedSlots
  						dayButton3.setChecked(true);
  						showDayPanel(2);
  						highlightDayTab(2);
  						break;
  					case R.id.order_rb4:
  						// Update the selected day	 
  						selectedDay = 4;
  						resetSlotStyles();
  						enableSlots(daySlots4.toArray());
  						selectedSlots.clear();
  						selectedSlots.addAll(daySlots4);// 把美容师预约过的时间段保存到selectedSlots
  						dayButton4.setChecked(true);
  						showDayPanel(3);
  						highlightDayTab(3);
  						break;
  					case R.id.order_rb5:
  						// Update the selected day
  						selectedDay = 5;
  						resetSlotStyles();
  						enableSlots(daySlots5.toArray());
  						selectedSlots.clear();
  						selectedSlots.addAll(daySlots5);// 把美容师预约过的时间段保存到selectedSlots
  						dayButton5.setChecked(true);
  						showDayPanel(4);
  						highlightDayTab(4);
  						break;
  					case R.id.order_rb6:
  						// Update the selected day 	 
  						selectedDay = 6;
  						resetSlotStyles();
  						enableSlots(daySlots6.toArray());
  						selectedSlots.clear();
  						selectedSlots.addAll(daySlots6);// 把美容师预约过的时间段保存到selectedSlots
  						dayButton6.setChecked(true);
  						showDayPanel(5);
  						highlightDayTab(5);
  						break;
  					case R.id.order_rb7:
  						// Update the selected day
  						selectedDay = 7;
  						resetSlotStyles();
  						enableSlots(daySlots7.toArray());
  						selectedSlots.clear();
  						selectedSlots.addAll(daySlots7);
  						dayButton7.setChecked(true);
  						showDayPanel(6);
  						highlightDayTab(6);
  						break;
  				}
  			}
  		}
		
		private void highlightDayTab(int index) {
			// Assumes the group's first seven children are the day RadioButtons in order. The
			// chosen tab gets the full colour; the others get the same colour with a 77 alpha
			// prefix, so they look faded.
			for (int i = 0; i < 7; i++) {
				RadioButton rb = (RadioButton) dayRadioGroup.getChildAt(i);
				if (i == index) {
					rb.setTextColor(Color.parseColor("#b39851"));
				} else {
					rb.setTextColor(Color.parseColor("#77b39851"));
				}
			}
		}
  
	  	private void showDayPanel(int index) {
			// INVISIBLE hides the other six panels but keeps their layout space, unlike GONE.
			// tabParent needs at least seven children.
			for (int i = 0; i < 7; i++) {
				if (i == index) tabParent.getChildAt(i).setVisibility(View.VISIBLE);
				else            tabParent.getChildAt(i).setVisibility(View.INVISIBLE);
			}
	  	}
  	    
		//处理留言、项目选择和美容师选择界面返回的数据
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Request 100 with result 102 is the message screen. If messageContent is absent from
			// the data, getStringExtra leaves deliverMessage null.
			if (requestCode == 100 && resultCode == 102) {
				deliverMessage = data.getStringExtra("messageContent");
			}else if (requestCode == 103) {
				if (data != null) {
					selectedProjects = (List<ProjectItem>) data.getExtras().getSerializable("selectedProject");
					for (int i = 0; i < selectedProjects.size(); i++) {
						 selectedProjects.get(i).setName(selectedProjects.get(i).getObjName());
					}
				}
				if (selectedProjects != null) {
					totalDuration = 0;
					projectNames = "";
					for (int i = 0; i < selectedProjects.size(); i++) {
						totalDuration += selectedProjects.get(i).getCourseDuration();//项目总时长
						// Joins the names with commas, so two projects A and B show as "2项:A,B".
						if (DataUtils.isBlank(projectNames)) {
							projectNames = selectedProjects.get(i).getObjName();
						} else {
							projectNames = projectNames + "," + selectedProjects.get(i).getObjName();
						}
				     }
				     views.id(R.id.fragment_order_project_name_et)
				                .text(selectedProjects.size() + "项" + ":" + projectNames);
				     // tenths is the first decimal digit of totalDuration/30, and it rounds the
				     // cell count half up. 40 minutes gives 3, so slotSpan is 1; 45 gives exactly
				     // 5, so slotSpan is 2; 75 gives 5 with count 2, so slotSpan is 3. A total of
				     // 0 gives slotSpan 0, a one-cell pick.
				     int tenths = (int)(((double)totalDuration / 30 * 10) % 10);//获取项目时长需占用多少的时间格子，来4舍5入,如(47/30*10)%10=5.666...
					 int count = totalDuration / 30;                       // 如(47/30)=1...如(50/30)=1
					 if (tenths >= 5) {
						 slotSpan = count + 1;                             //预约项目总时间占用时间格数
					 }else {
						 slotSpan = count;
					 }
				}
				awaitingProjects = false;
			}
			else if (requestCode == 1002 && resultCode == 1000) {//获取预约时选择的美容师的基本信息
				// Request 1002 with result 1000 is the beautician chooser. A null "Selected" extra
				// leaves the shown beautician and the grid unchanged.
				pickedBeautician = (Beautician) data.getSerializableExtra("Selected");
				if (pickedBeautician != null) {
					beautician = pickedBeautician;
					views.id(R.id.beautician_avatar).image(pickedBeautician.getAvatar(),true,
							false,views.id(R.id.beautician_avatar).getImageView().getWidth(),R.mipmap.personal_my_head_default_icon);
					if (pickedBeautician.getObjName() != null) {
						views.id(R.id.beautician_name).text(pickedBeautician.getObjName());
					}
					views.id(R.id.fragment_order_ratingBar).getRatingBar().setRating((float) pickedBeautician.getAverageRank());
					// Sent only after a non-null pick has updated the avatar, name and rating.
					views.request(new OrderClerkCallback(this));
				}
			}
		}

		@Override
		protected View createContentView(View view,Bundle savedInstanceState) {
			// bindSlotClicks uses the timeSlot fields that bindViews assigns, so bindViews must
			// come first.
			bindViews(view);
			setupDayLabels();
			bindSlotClicks();
			return view;
		}

        @Override
        public int getLayoutId() {
            return R.layout.fragment_order_main;
        }
                  
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			 // Only switches the visible panel and the tab colour. selectedDay, the grid and the
			 // pick stay as they were, which is why onPageShown resets them itself around its
			 // group check.
			 switch (checkedId) {
	            case R.id.order_rb1:
	                if (dayButton1.isChecked()) {showDayPanel(0);highlightDayTab(0);}
	                break;
	            case R.id.order_rb2:
	            	if (dayButton2.isChecked()) {showDayPanel(1);highlightDayTab(1);}
	                break;
	            case R.id.order_rb3:
	            	if (dayButton3.isChecked()) {showDayPanel(2);highlightDayTab(2);}
	                break;
	            case R.id.order_rb4:
	            	if (dayButton4.isChecked()) {showDayPanel(3);highlightDayTab(3);}
	                break;
	            case R.id.order_rb5:
	            	if (dayButton5.isChecked()) {showDayPanel(4);highlightDayTab(4);}
	                break;
	            case R.id.order_rb6:
	            	if (dayButton6.isChecked()) {showDayPanel(5);highlightDayTab(5);}
	                break;
	            case R.id.order_rb7:
	            	if (dayButton7.isChecked()) {showDayPanel(6);highlightDayTab(6);}
	                break;
			 		}
		}
		/**
		 * An even value means the next bookable cell click picks a start; an odd value means it
		 * clears the current pick. It only ever counts up, so just its parity matters.
		 */
		int selectionStep = 0; // Tracks the stage of slot selection
		@Override
		public void onClick(View v) {
			// super.onClick runs for every view first. The tests below are separate ifs, so each
			// click also reaches the cell test at the end, which acts only on views with an
			// Integer plain tag.
			super.onClick(v);
			if(v.getId() == R.id.fragment_order_to_myOrder_tv){
				// Set before launching, so the next resume and show leave the labels, grid and
				// pick as they are.
				launchingActivity = true;
				Intent i = new Intent(getActivity(),MyOrderListActivity.class);
				startActivity(i);
			}
	
			if(v.getId() == R.id.fragment_order_deliver_message_tv){
				// The message screen opens only once at least one project is chosen.
				if (selectedProjects.size() == 0) {
					UiUtils.showToast(getActivity(), "请选择预约项目！");
					return;
				}else {
					launchingActivity = true;
					Intent i = new Intent(getActivity(),DeliverMessageActivity.class);
					startActivityForResult(i, 100);
				}
			}
	        
			if(v.getId()==R.id.fragment_order_choose_project_ll){
				// The current list goes to the chooser, and its answer comes back in
				// onActivityResult under request code 103.
				Bundle bundle = new Bundle();
				bundle.putSerializable("selectedProject", (Serializable) selectedProjects);
				IntentUtil.startFragmentForResult(this, ChooseProjectActivity.class, bundle, 103);
			}
	        
			if(v.getId()==R.id.order_fragment_send_order){
				// getSelectedDate shows its own toast when no start is chosen, so a null here just
				// returns.
				Date scheduleDate = getSelectedDate(selectedDay);
                if(scheduleDate == null){
                	return;
                }else if(selectedProjects.size() == 0){
            		UiUtils.showToast(getActivity(), "请去选择项目！");
            		return;
            	}else{
            		views.request(
                        new AppointmentCallback(OrderFragment.this, scheduleDate));
				}
			}
			
			// Only the 32 cells carry an Integer plain tag (set in bindViews), so a click on any
			// other view stops here.
			Integer nTag = (Integer) v.getTag();
			if(nTag != null){
				if(selectedProjects.size() == 0){
					UiUtils.showToast(getActivity(),"请选择预约项目！");
				}else if(!((boolean)v.getTag(R.id.can_order))){
					UiUtils.showToast(getActivity(), "当前时间不可预约");
				}else{
					if(selectionStep%2 == 0){
						// The last covered cell, nTag+slotSpan, must stay on the grid. With
						// slotSpan 2, tag 30 is allowed (cells 30 to 32) and tag 31 is refused.
						if(nTag + slotSpan > 32){
							UiUtils.showToast(getActivity(), "当前时间不可预约");
						}else{
							// Collects the slotSpan+1 covered cells row by row. With nTag 7 and
							// slotSpan 2, it takes children 6 and 7 of row 1 and child 0 of row 2.
							View[] slotViews = new View[slotSpan + 1];
							for(Integer i=nTag; i <= nTag+slotSpan; i++){
								if(i <= 8){
				        			View v1 = timeSlotRow1.getChildAt(i-1);
				        			slotViews[i-nTag] = v1;}
				        		else if(i>8 && i<=16){
					        		View v2 = timeSlotRow2.getChildAt(i-9);
					    			slotViews[i-nTag] = v2;}
				        		else if(i>16 && i<=24){
				        			View v3 = timeSlotRow3.getChildAt(i-17);
				        			slotViews[i-nTag] = v3;}
				        		else if(i>24 && i<=32){
				        			View v4 = timeSlotRow4.getChildAt(i-25);
				        			slotViews[i-nTag] = v4;}
					        }
							// One booked or past cell anywhere in the run rejects the whole start.
							if(!(allSlotsEnabled(slotViews))){
								UiUtils.showToast(getActivity(), "当前时间不可预约");
							}else{
								// Highlighting keeps can_order true, so the next tap on any free
								// cell reaches the odd step and clears the pick.
								highlightSlots(nTag,nTag+slotSpan);
					            selectionStep++;
								// getSelectedDate and getStartTimeParts read this tag when the
								// order is sent.
								selectedStartTag = nTag;
							}
								            
						}
					}else if(selectionStep%2 == 1){
						// Repaints the grid, then reapplies selectedSlots, the day's bookings
						// saved by the last day switch or by onPageShown.
						resetSlotStyles();
						enableSlots(selectedSlots.toArray());
						selectionStep++;
						selectedStartTag = null;
					}
				}
			}
		}

		/**
		 * Number from 1 to 32 of the chosen start cell, or null when none is chosen. Day switches,
		 * clearing a pick and onPageShown all set it back to null.
		 */
		Integer selectedStartTag;
	
		public void onEventMainThread(OrderTabSelectedEvent event) {
		}
		
		/**
	     * 页面恢复时重新设置日期标签（从本页面打开的界面返回时除外）
	     */
		@Override
		public void onPageResumed() {
			super.onPageResumed();
			if (!launchingActivity) {
				setupDayLabels();
			}
			// Cleared after the check, so only the first resume after a launch skips the
			// relabelling.
			launchingActivity = false;
		}

		@Override
		public void onPageShown() {
			super.onPageShown();
			// Keeps the current grid and pick while a screen opened from here is returning, or
			// while suppressReset is set.
			if (launchingActivity || suppressReset) {
				return;
			}
			// Same order as the day tabs: styles first, then availability. The grid, the selected
			// day and its bookings return to day 1 with no selection, and selectionStep 0 makes the
			// next cell click pick a start.
			resetSlotStyles();
			enableSlots(daySlots1.toArray());
			selectedSlots.clear();
			selectedSlots.addAll(daySlots1);
			// check calls onCheckedChanged only when rb1 was not already checked, and that only
			// switches the panel and tab colour. The lines around it set the grid state.
			dayRadioGroup.check(R.id.order_rb1);
			selectedDay = 1;
			selectedStartTag = null;
			selectionStep = 0;
		}

		@Override
		public void onPageHidden() {
			super.onPageHidden();
		}

	}
