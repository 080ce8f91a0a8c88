/*
 * Holds one result's id, point, time and date as strings, set through the four-argument
 * constructor or the setters. ResultAdapter displays the point, date and time of each entry.
 */
package game.software.mahalaxmi.Model;

public class Result_model {
    private String game_point, game_time, id, game_date;


    public Result_model() {
    }

    /**
     * The parameters run id, point, time, date. Passing time and date the other way round would
     * still compile, since both are strings.
     */
    public Result_model(String id, String game_point, String game_time, String game_date) {
        this.id = id;
        this.game_point = game_point;
        this.game_time = game_time;
        this.game_date = game_date;
    }

    public String getgame_point() {
        return game_point;
    }

    public String getID() {
        return id;
    }

    public void setID(String id) {
        this.id =id;
    }

    public void setgame_point(String game_point) {
        this.game_point = game_point;
    }

    public void setgame_time(String game_time){
        this.game_time =game_time;
    }

    public String getgame_time() {
        return game_time;
    }

    public String getgame_date() {
        return game_date;
    }

    public void setgame_date(String game_date) {
        this.game_date = game_date;
    }
}
