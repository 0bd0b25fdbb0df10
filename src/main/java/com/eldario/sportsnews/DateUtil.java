/*
 * Turns an ISO-like timestamp string into a relative label such as "5 minutes ago", and fills two
 * TextViews with a greeting for the time of day and today's date. Both relative-time methods
 * follow one scheme. They normalize the input to "yyyy-MM-dd HH:mm:ss", render the current time in
 * that same pattern and parse both. They then split the millisecond gap into days, hours, minutes
 * and seconds and report only the largest nonzero unit. setDate calls the two name converters when
 * it builds the date line.
 */
package com.eldario.sportsnews;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {

    /**
     * Treats the input as wall-clock time in the device's default zone. A null input throws at the
     * replace call, which sits outside the try, and an unparseable one returns an empty string.
     */
    public static String finalDateString(String stringDate){

        String s1 = stringDate;

        // Swapping the ISO "T" separator for a space lets the pattern match it. DateFormat.parse
        // reads only the leading text it matches, so trailing fractions of a second or zone
        // offsets are ignored.
        s1 = s1.replace("T"," ");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Calendar c = Calendar.getInstance();
        // The current time is formatted and then reparsed through the same pattern, so both times
        // lose sub-second precision equally.
        String s2 = sdf.format(c.getTime());

        Date d1 = null;
        String finalDatee = "";
        try {
            d1 = sdf.parse(s1);
            Date d2 = sdf.parse(s2);

            // Example: a gap of 3,725,000 ms gives 3725 % 60 = 5 seconds, 62 % 60 = 2 minutes, 1
            // hour and 0 days, so the label is "1 hours ago". Each unit is taken modulo the next
            // larger one, except days.
            long diff = d2.getTime() - d1.getTime();

            long diffSeconds = diff / 1000 % 60;

            long diffMinutes = diff / (60 * 1000) % 60;

            long diffHours = diff / (60 * 60 * 1000) % 24;

            long diffDays = diff / (24 * 60 * 60 * 1000);

            // The nesting picks the largest unit that is nonzero. A time ahead of now gives a
            // negative gap and therefore negative counts.
            if (diffDays == 0) {

                if (diffDays == 0 && diffHours == 0 ) {

                    if (diffDays == 0 && diffHours == 0 && diffMinutes == 0) {

                        finalDatee = diffSeconds + " seconds ago" ;

                    } else {

                        finalDatee = diffMinutes + " minutes ago" ;
                    }
                } else {

                    finalDatee = diffHours + " hours ago" ;
                }
            } else {

                finalDatee = diffDays + " days ago" ;
            }

        }catch (Exception e) {
            e.printStackTrace();
        }

        return finalDatee;
    }

    /**
     * Handles timestamps that end in "Z", which are read as UTC.
     */
    public static String finalDateStringYoutube(String pubTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Only the current time is formatted in UTC. Both strings are then parsed by sdf2 in the
        // default zone, so each carries the same zone shift and their difference equals the real
        // UTC gap.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String s1 = pubTime;
        s1 = s1.replace("T", " ");;
        // Dropping the "Z" leaves the bare wall-clock text. The zone is accounted for by
        // formatting now in UTC, not by parsing the input.
        s1 = s1.replace("Z", "");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar c = Calendar.getInstance();
        String s2 = sdf.format(c.getTime());

        Date d1 = null;
        String finalDate = "";

        try {
            d1 = sdf2.parse(s1);
            Date d2 = sdf2.parse(s2);
            long diff = d2.getTime() - d1.getTime();
            long diffSeconds = diff / 1000 % 60;
            long diffMinutes = diff / (60 * 1000) % 60;
            long diffHours = diff / (60 * 60 * 1000) % 24;
            long diffDays = diff / (24 * 60 * 60 * 1000);
            if (diffDays == 0) {

                if (diffDays == 0 && diffHours == 0 ) {

                    if (diffDays == 0 && diffHours == 0 && diffMinutes == 0) {

                        finalDate = diffSeconds + " seconds ago" ;

                    }

                    else {

                        finalDate = diffMinutes + " minutes ago" ;
                    }

                }

                else {

                    finalDate = diffHours + " hours ago" ;
                }
            }

            else {

                finalDate = diffDays + " days ago" ;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        return finalDate;
    }

    /**
     * Hours 0–11 greet morning, 12–15 afternoon, 16–20 evening and 21–23 night, so every value
     * HOUR_OF_DAY can return sets a greeting.
     */
    public static void setDate(TextView textView, TextView dateTV) {
        Calendar c = Calendar.getInstance();
        int timeOfDay = c.get(Calendar.HOUR_OF_DAY);

        if(timeOfDay >= 0 && timeOfDay < 12){
            textView.setText("Good Morning!");
        }else if(timeOfDay >= 12 && timeOfDay < 16){
            textView.setText("Good Afternoon!");
        }else if(timeOfDay >= 16 && timeOfDay < 21){
            textView.setText("Good Evening!");
        }else if(timeOfDay >= 21 && timeOfDay < 24){
            textView.setText("Good Night!");
        }

        // The names come from the default locale, giving text shaped like "07 March, Tuesday".
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");
        SimpleDateFormat dateNoFormat = new SimpleDateFormat("dd");
        SimpleDateFormat nameOfMonth = new SimpleDateFormat("MMMM");
        Date date = new Date();
        String day = dayFormat.format(date);
        String number = dateNoFormat.format(date);
        String month = nameOfMonth.format(date);

        dateTV.setText("" + number.toString() + " " + convertMonthName(month) + ", " + convertDayName(day));
    }

    /**
     * Each branch assigns the same text it matched, so the result equals the input. Any other
     * string passes through unchanged, and a null argument throws.
     */
    public static String convertDayName(String day){
        if(day.equals("Monday")){
            day = "Monday";
        }else if(day.equals("Tuesday")){
            day = "Tuesday";
        }else if(day.equals("Wednesday")){
            day = "Wednesday";
        }else if(day.equals("Thursday")){
            day = "Thursday";
        }else if(day.equals("Friday")){
            day = "Friday";
        }else if(day.equals("Saturday")){
            day = "Saturday";
        }else if(day.equals("Sunday")){
            day = "Sunday";
        }
        return day;
    }

    /**
     * Works the same way as convertDayName, for month names: matched names come back unchanged and
     * anything else passes through.
     */
    public static String convertMonthName(String month){
        if(month.equals("January")){
            month = "January";
        }else if(month.equals("February")){
            month = "February";
        }else if(month.equals("March")){
            month = "March";
        }else if(month.equals("April")){
            month = "April";
        }else if(month.equals("May")){
            month = "May";
        }else if(month.equals("June")){
            month = "June";
        }else if(month.equals("July")){
            month = "July";
        }else if(month.equals("August")){
            month = "August";
        }else if(month.equals("September")){
            month = "September";
        }else if(month.equals("October")){
            month = "October";
        }else if(month.equals("November")){
            month = "November";
        }else if(month.equals("December")){
            month = "December";
        }
        return month;
    }
}
