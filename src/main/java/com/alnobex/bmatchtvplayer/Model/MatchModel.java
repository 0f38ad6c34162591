/*
 * Holds one match entry: two team names and images, start and end times, competition, channel and
 * commentary names, and the list of stream links. BaseActivity builds one per item of the "matchs"
 * array by calling the no-argument constructor and then each setter. There are no checks, so a
 * field stays null (or 0 for id) until its setter runs.
 */
package com.alnobex.bmatchtvplayer.Model;

import java.util.List;

public class MatchModel {
    private int id;
    private String team1Title;
    private String team1Image;
    private String team2Title;
    private String team2Image;
    /**
     * Boxed Long, so null until set. BaseActivity passes the primitive long from getLong, which is
     * autoboxed here.
     */
    private Long startTime;
    private Long endTime;
    private String competition;
    private String channel;
    private String commentary;
    /**
     * The setter stores the caller's list reference, so later changes to that list show through
     * getLinks.
     */
    private List<LinkModel> links;

    public MatchModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTeam1Title() {
        return team1Title;
    }

    public void setTeam1Title(String team1Title) {
        this.team1Title = team1Title;
    }

    public String getTeam1Image() {
        return team1Image;
    }

    public void setTeam1Image(String team1Image) {
        this.team1Image = team1Image;
    }

    public String getTeam2Title() {
        return team2Title;
    }

    public void setTeam2Title(String team2Title) {
        this.team2Title = team2Title;
    }

    public String getTeam2Image() {
        return team2Image;
    }

    public void setTeam2Image(String team2Image) {
        this.team2Image = team2Image;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getCompetition() {
        return competition;
    }

    public void setCompetition(String competition) {
        this.competition = competition;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCommentary() {
        return commentary;
    }

    public void setCommentary(String commentary) {
        this.commentary = commentary;
    }

    public List<LinkModel> getLinks() {
        return links;
    }

    public void setLinks(List<LinkModel> links) {
        this.links = links;
    }
}
